/*
 * Builds the form for editing a figure. onCreateView inflates fragment_edit_figure and keeps the
 * text input layouts for the figure's name, character, both descriptions, UPC and price, plus the
 * name edit text, in nullable fields. The class also takes on the listener roles for edit-serie
 * list clicks, figure capture results, the accessory list adapter and the new-accessory dialog, so
 * those components call back into it through the overrides below.
 */
package com.pelrelix.monoscollector.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.adapters.EditAccessoriesAdapter
import com.pelrelix.monoscollector.interfaces.RecyclerViewEditSerieClickItem
import com.pelrelix.monoscollector.models.AccessoryBase
import com.pelrelix.monoscollector.models.AccessoryCatalaogue
import com.pelrelix.monoscollector.models.NewFigureModel
import com.pelrelix.monoscollector.models.SerieModel
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText
import com.pelrelix.monoscollector.views.NewAccessoryDialog
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.JvmStatic

class FragmentEditFigureNew : FragmentBase(), RecyclerViewEditSerieClickItem, FragmentCapture.CaptureFigureListener, EditAccessoriesAdapter.OnClickListener, NewAccessoryDialog.AccessorieDialogListener {

    /**
     * These layouts are null until onCreateView finds them in the inflated form.
     */
    private var textInputLayoutPrincipalName: TextInputLayout? = null
    private var textInputLayoutCharacter: TextInputLayout? = null
    private var textInputLayoutDescriptionEn: TextInputLayout? = null
    private var textInputLayoutDescriptionEs: TextInputLayout? = null
    private var textInputLayoutUPC: TextInputLayout? = null
    private var textInputLayoutPrice: TextInputLayout? = null
    /**
     * Edit texts use the app's CollectorEditText type and, like the layouts, are null until looked
     * up.
     */
    private var collectorEditTextPrincipalName: CollectorEditText? = null
    private var collectorEditTextCharacter: CollectorEditText? = null
    private var collectorEditTextDescriptionEs: CollectorEditText? = null
    private var collectorEditTextDescriptionEn: CollectorEditText? = null
    private var collectorEditTextUPC: CollectorEditText? = null
    private var collectorEditTextPrice: CollectorEditText? = null
    private var collectorEditTextExclusiveInfo: CollectorEditText? = null
    private var collectorEditTextVariantInfo: CollectorEditText? = null

    /**
     * OnClick with a capital O comes from RecyclerViewEditSerieClickItem and takes a position. It
     * is distinct from the accessory adapter's onClick, which takes a String.
     */
    override fun OnClick(position: Int) {
        TODO("not implemented")
    }

    override fun onCaptureFigureName(figureName: String?) {
        TODO("not implemented")
    }

    override fun onCaptureFigureDescription(figureDescription: String?, language: Int) {
        TODO("not implemented")
    }

    override fun onCaptureFigureUPC(upc: String?) {
        TODO("not implemented")
    }

    override fun onClick(accessorie: String?) {
        TODO("not implemented")
    }

    override fun onClickDelete(accessorie: String?) {
        TODO("not implemented")
    }

    override fun onClickEdit(accessorie: String?) {
        TODO("not implemented")
    }

    override fun onAcceptButton(accessoryBase: AccessoryBase?, accessoryCatalaogue: AccessoryCatalaogue?) {
        TODO("not implemented")
    }

    companion object {
        @JvmStatic
        fun newInstance(figureModel: NewFigureModel, themeColors: Map<String, Int>, serieModel: SerieModel, isPending: Boolean): FragmentEditFigureNew {
            val fragment = FragmentEditFigureNew()
            val args = Bundle(1)

            fragment.arguments = args

            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // onActivityCreated only forwards to the superclass. AndroidX deprecates it in favour of
        // onViewCreated.
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // This local val shadows the rootView inherited from FragmentBase. The layout is inflated
        // with attachToRoot false because the fragment manager attaches the returned view itself.
        val rootView: View = inflater.inflate(R.layout.fragment_edit_figure, container, false)

        // Views Initialization
        textInputLayoutPrincipalName = rootView.findViewById(R.id.txtil_figure_name)
        textInputLayoutCharacter = rootView.findViewById(R.id.txtil_figure_character_name)
        textInputLayoutDescriptionEn = rootView.findViewById(R.id.txtil_figure_description_en)
        textInputLayoutDescriptionEs = rootView.findViewById(R.id.txtil_figure_description_es)
        textInputLayoutUPC = rootView.findViewById(R.id.txtil_figure_upc)
        textInputLayoutPrice = rootView.findViewById(R.id.txtil_figure_price)
        // findViewById returns null for an id missing from the layout, and the nullable field
        // types accept that.
        collectorEditTextPrincipalName = rootView.findViewById(R.id.edt_figure_name)

        // The returned view becomes the fragment's view, which getView() returns until
        // onDestroyView.
        return rootView
    }

}
