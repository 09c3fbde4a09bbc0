package com.pelrelix.monoscollector.stores

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.NodesAdapter
import com.pelrelix.monoscollector.core.FirebaseCore
import com.pelrelix.monoscollector.databinding.FragmentAdminStoresBinding
import com.pelrelix.monoscollector.models.StoreModel
import com.pelrelix.monoscollector.stores.adapters.StoresAdapter
import com.pelrelix.monoscollector.utils.StringUtils
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFigures
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFiguresNodes
import com.pelrelix.monoscollector.views.fragments.FragmentBase
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class AddStoreFragment: FragmentBase(), NodesAdapter.OnClickListener {

    private var _binding: FragmentAdminStoresBinding ?= null
    /**
     * Throws if used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private val storesList = ArrayList<StoreModel>()
    private var savedCount = 0
    var jsonObject: JSONObject? = null

    companion object {
        var TAG = AddStoreFragment::class.java.simpleName
        fun newInstance(): AddStoreFragment {
            return AddStoreFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The cloned inflater applies StatsTheme to these views whatever theme the activity uses.
        _binding = FragmentAdminStoresBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(
                mActivity, R.style.StatsTheme
            )), container, false
        )
        binding.apply {
            btnOpenFile.setOnClickListener {
                val types = arrayOf("application/octet-stream")
                val intentOpenFile = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = types[0]
                    putExtra(Intent.EXTRA_MIME_TYPES, types)
                    // OPENABLE limits the picker to documents whose URI can be opened as a stream.
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // Request code 75 must match the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intentOpenFile, "Select a file"), FragmentAdminFigures.RC_PICK_UP_A_DOCUMENT)
            }

            btnSave.setOnClickListener {
                val pending = storesList.drop(savedCount)
                savedCount = storesList.size
                pending.forEach{store ->
                    val dbRef  = FirebaseCore.getInstance().getStoreDBRef().push()
                    // The key goes into the model before setValue, so the stored record carries
                    // its own id.
                    store.id = dbRef.key.toString()
                    dbRef.setValue(store)
                }
            }
        }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker gives null data, so nothing is loaded.
        if(requestCode == FragmentAdminFigures.RC_PICK_UP_A_DOCUMENT && data != null){
            val folder = data.data!!
            getDinamicFile(folder)
        }
    }

    /***
     * Este metodo carga el archivo dinamico y verifico si es objeto o un array. Si es objeto lo
     * cargo en un json object y abro el fragmento de nodos para elegir la clave a listar
     * */
    private fun getDinamicFile(folder: Uri) {
        try {

            // nextValue only decides the top-level type here; the object branch parses the file
            // text again into jsonObject.
            when(val result = JSONTokener(StringUtils.loadDinamicJSONFromAsset(folder,mContext)).nextValue()) {
                is JSONObject -> {
                    jsonObject = JSONObject(StringUtils.loadDinamicJSONFromAsset(folder, mContext))
                    // Passing this as listener routes the chosen key back to onClick.
                    val fragment = FragmentAdminFiguresNodes.newInstance(jsonObject!!, this)
                    mActivity.setFragment(false, fragment, FragmentAdminFiguresNodes.TAG)
                }

                is JSONArray -> {
                    JSONArray(StringUtils.loadDinamicJSONFromAsset(folder, mContext))
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d(TAG, e.message.toString())
        }

    }

    /***
     * Este metodo es el click del nodos. Primero se intenta leer la clave como array; si tira
     * error se lee como objeto y se genera el array a partir de los objetos que contiene
     * */

    override fun onClick(key: String) {
        Log.d(TAG, "key: $key")
        try {

            /*** Caso en el que en el root json ya tiene un array y no hace falta usar generateArray*/
            Log.d(TAG, "objeto ${jsonObject!!.getJSONArray(key)}")
            // getJSONArray throws JSONException when the value is not an array, which sends
            // control to the object case below.
            val array = jsonObject!!.getJSONArray(key)
            initAdapter(array)


        } catch (e: JSONException) {
            try{
                Log.d(TAG, "objeto ${jsonObject!!.getJSONObject(key)}")

                /*** Caso en el que el root json no trae directamente el array, sino un objeto que
                 * trae un array, el generateArray crea el array*/
                val jsonObject1 = jsonObject!!.getJSONObject(key)
                val array = generateArray(jsonObject1)
                initAdapter(array)
            }catch (e: JSONException){
                e.printStackTrace()
            }
            Log.d(TAG, e.message.toString())
            e.printStackTrace()
        }
    }

    /***
     * Metodo que genera un array a partir de un objeto, siempre que este objeto contenga un array &
     * eso lo sabemos porque el hijo del objeto sera otro objeto
     *
     * Ejemplo:
     * {
     *      "1" : {
     *              tienda1
     *              },
     *      "2" : {
     *              tienda2
     *              }
     * }
     *
     * ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇ ⬇
     *
     * [
     *      {
     *        tienda1
     *      },
     *
     *      {
     *       tienda2
     *      }
     * ]
     *
     * Correcto :)
     *
     * Ejemplo incorrecto:
     * Example:
     * {
     *      "nombre": "Tienda Ejemplo",
     *      "direccion": "Calle Falsa #1",
     * }
     *
     * Por estas propiedades no se intenta generar un array de un objeto con esas propiedades
     * ya que no podran castearse a un objeto modelo
     * */

    private fun generateArray(jsonObject: JSONObject): JSONArray {
        val it = jsonObject.keys()
        val array = JSONArray()
        while (it.hasNext()) {
            val key = it.next()

            val value = jsonObject.get(key)

            // Only object children are kept: {"1":{…},"n":"x"} becomes a one-element array,
            // because "n" could not map to a StoreModel.
            if(value is JSONObject){
                array.put(value)
            }
        }
        return array
    }


    private fun initAdapter(array: JSONArray) {

        Log.d(TAG, "array = $array")
        val gson = Gson()
        for (i in 0 until array.length()) {
            try {
               val storeJSON = array.getJSONObject(i)
                storeJSON.let {
                   // Gson maps JSON fields to StoreModel by name; unknown fields are ignored.
                   val store = gson.fromJson(it.toString(), StoreModel::class.java)
                    Log.d(TAG, "store: ${store.name}")
                    // storesList is not cleared here, so each selected key appends to what earlier
                    // selections loaded, and btnSave pushes the entries not yet saved.
                    storesList.add(store)
                }

            } catch (e: JSONException) {
                Log.d(TAG, e.message.toString())
            }
        }

        if (storesList != null) {
            Log.d(TAG, String.format("%d",storesList.size))
            val adapter = StoresAdapter(storesList, mContext)

            val layoutManager = LinearLayoutManager(mActivity)
            binding.rcvFigures.layoutManager = layoutManager
            binding.rcvFigures.adapter = adapter
        }
    }
}
