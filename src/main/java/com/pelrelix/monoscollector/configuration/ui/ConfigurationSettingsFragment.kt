/*
 * Hosts a settings screen where the user picks a language, then a country, then a currency, before
 * pressing Accept. The screen's ViewModel is built with this fragment as its callback, so choices
 * made in the dropdowns come back through onLanguageSelected, onCountrySelected and
 * onCurrencySelected, and each step enables the next field. On Accept, the fragment either returns
 * the Bundle values it was opened with to the calling activity or starts LoginActivity. The
 * arguments Bundle must be set before onCreate, as newInstance does.
 */
package com.pelrelix.monoscollector.configuration.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.lifecycle.ViewModelProvider

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.configuration.ConfigurationSettingsCallBack
import com.pelrelix.monoscollector.configuration.vm.ConfigurationVM
import com.pelrelix.monoscollector.configuration.vm.ConfigurationVMFactory
import com.pelrelix.monoscollector.databinding.FragmentConfigurationBinding
import com.pelrelix.monoscollector.login.LanguageAdapter
import com.pelrelix.monoscollector.login.LoginVM
import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.models.NewFigureModel
import com.pelrelix.monoscollector.models.SerieBAFItemModel
import com.pelrelix.monoscollector.models.SerieModel
import com.pelrelix.monoscollector.models.enums.CustomCurrency
import com.pelrelix.monoscollector.utils.Utils
import com.pelrelix.monoscollector.views.activities.LoginActivity
import com.pelrelix.monoscollector.views.fragments.FragmentBase

import java.util.Locale

class ConfigurationSettingsFragment : FragmentBase(), ConfigurationSettingsCallBack {
    private var _binding : FragmentConfigurationBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ConfigurationVM
    private var mFigureModel: NewFigureModel? = null
    private var mSerieModel: SerieModel? = null
    /**
     * Stays -1 when the Bundle has no "figurePosition" entry.
     */
    private var mPosition = 0
    private var mPendingResult = false
    private var mActionType = 0
    private var mBAFItem: SerieBAFItemModel? = null
    private var mGroupedSerie: GroupedSerie? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory: ViewModelProvider.Factory = ConfigurationVMFactory(requireContext(), this)

        // Passing this fragment to the factory is how the ViewModel's click listeners reach the
        // callback methods below.
        viewModel = ViewModelProvider(viewModelStore,factory)[ConfigurationVM::class.java]
        mFigureModel = arguments?.getSerializable("figureModel") as NewFigureModel?
        mSerieModel = arguments?.getSerializable("serieModel") as SerieModel?
        mPosition = arguments?.getInt("figurePosition", -1)!!
        mPendingResult = arguments?.getBoolean("pendingResult")!!
        mActionType = arguments?.getInt("actionAfterConfig")!!
        mBAFItem = arguments?.getSerializable("serieBAFModel") as SerieBAFItemModel?
        mGroupedSerie = arguments?.getSerializable("groupedSerie") as GroupedSerie?
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a clone of the inflater that wears StatsTheme, so the views take that
        // theme rather than the activity's.
        _binding = FragmentConfigurationBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(mActivity, R.style.StatsTheme)), container, false)
        // Observers are registered before initText calls getLanguages and getCurrency, which fill
        // these lists.
        initObservers()

        initText()

        return binding.root
    }

    private fun initObservers(){
        viewModel.listLanguages.observe(viewLifecycleOwner) {
            val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
                mContext, R.layout.custom_select_dialog_item,
                it
            )
            binding.autoCompleteLanguage.setAdapter(adapter)
            // Preselection must wait until the language adapter exists, because
            // initAutoCompleteLanguage reads it back from the view.
            initAutoCompleteLanguage()
        }

        viewModel.listCountries.observe(viewLifecycleOwner) { listLocales ->
            Log.d(LoginVM.TAG, "listCountries $listLocales")
            val adapter = LanguageAdapter(
                mContext, R.layout.custom_select_dialog_item,
                listLocales
            )
            binding.autoCompleteCountry.setAdapter(adapter)
        }
        viewModel.listCurrencies.observe(viewLifecycleOwner) {
            val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
                mContext, R.layout.custom_select_dialog_item,
                it
            )
            binding.autoCompleteCurrency.setAdapter(adapter)
        }
    }
    private fun initAutoCompleteLanguage() {
        Log.d(LoginVM.TAG, "initAutoCompleteLanguage")
        val adapter: ArrayAdapter<String> = binding.autoCompleteLanguage.adapter as ArrayAdapter<String>
        // The local language is looked up in upper case. For example, "es" is searched as "ES". If
        // the list has no entry for it, no language is preselected.
        val key: Int = adapter.getPosition(viewModel.getLocalLanguage().uppercase(Locale.ROOT))
        if (key < 0) {
            return
        }

        // Calls the same listener a user tap would, so the ViewModel and the callbacks react
        // exactly as they would to a manual choice at position key.
        viewModel.mLanguagesClickListener.onItemClick(
                null,
                binding.autoCompleteLanguage,
                key,
                0)
        // Passing false as the second argument sets the text without filtering the list, so no
        // dropdown pops up.
        binding.autoCompleteLanguage.setText(adapter.getItem(key), false)
        binding.autoCompleteLanguage.setSelection(key)
    }

    private fun initText() {
        // The currency dropdown only offers suggestions after 4 typed characters.
        binding.autoCompleteCurrency.threshold = 4
        viewModel.getLanguages()
        viewModel.getCurrency()
        Utils.enableAutoComplete(binding.autoCompleteLanguage, false)
        Utils.enableAutoComplete(binding.autoCompleteCurrency, false)
        Utils.enableAutoComplete(binding.autoCompleteCountry, false)
        // Starts from a locked state: only Language is usable, and Country, Currency and Accept
        // wait for the earlier choices.
        viewModel.disableField(binding.textInputLayoutCountry, requireContext())
        viewModel.disableField(binding.textInputLayoutCurrency, requireContext())
        viewModel.disableButton(binding.btnAccept)
        binding.autoCompleteLanguage.onItemClickListener = viewModel.mLanguagesClickListener
        binding.autoCompleteCountry.onItemClickListener = viewModel.mCountryClickListener
        binding.autoCompleteCurrency.onItemClickListener = viewModel.mCurrencyClickListener
        binding.btnAccept.setOnClickListener(viewModel.mOnAcceptClickListener)
        // When a result is pending, the stored settings are shown again so they can be confirmed
        // without picking everything anew.
        if (arguments?.getBoolean("pendingResult", false)!!) {
            enableFields()
        }
    }

    fun enableFields() {
        // Nothing is unlocked unless a currency is already stored. The currency must match a
        // CustomCurrency name exactly, with case counting, before its upper-case form is shown and
        // Accept is enabled.
        if (!viewModel.getLocalCurrency().isNullOrEmpty()) {
            binding.autoCompleteCountry.setText(viewModel.getLocalCountry(), false)
            viewModel.enableField(binding.textInputLayoutCountry, requireContext())
            viewModel.enableField(binding.textInputLayoutCurrency, requireContext())
            if (CustomCurrency
                    .values().map { it.name }.contains(
                        viewModel.getLocalCurrency()
                    )
            ) {
                binding.autoCompleteCurrency.setText(
                    viewModel.getLocalCurrency().uppercase(Locale.ROOT),
                    false
                )
                viewModel.enableButton(binding.btnAccept)
            }
        }
    }

    /**
     * A new language invalidates the later choices. Both are cleared, Country is reopened, and
     * Currency and Accept stay locked until a country is picked.
     */
    override fun onLanguageSelected() {
        binding.autoCompleteCountry.text.clear()
        binding.autoCompleteCurrency.text.clear()
        viewModel.enableField(binding.textInputLayoutCountry, requireContext())
        viewModel.disableField(binding.textInputLayoutCurrency, requireContext())
        viewModel.disableButton(binding.btnAccept)
    }

    /**
     * Choosing a country clears any earlier currency and locks Accept again before deciding
     * whether to prefill.
     */
    override fun onCountrySelected() {
        viewModel.enableField(binding.textInputLayoutCurrency, requireContext())
        binding.autoCompleteCurrency.text.clear()
        viewModel.disableButton(binding.btnAccept)
        // The chosen country's currency, which Accept stores, is filled in only if checkCurrency
        // accepts it. Otherwise the user must pick one.
        if (viewModel.checkCurrency( viewModel.mCountryConfig.currency)) {
            binding.autoCompleteCurrency.setText(viewModel.mCountryConfig.currency)
            viewModel.enableButton(binding.btnAccept)
        }
    }

    /**
     * A currency is the last step, so picking one is all Accept needs.
     */
    override fun onCurrencySelected() {
        viewModel.enableButton(binding.btnAccept)
    }

    override fun onAcceptConfiguration() {
        // Sends back the values received in the arguments under the same keys, then closes the
        // activity with RESULT_OK.
        if (mPendingResult) {
            val returnIntent = Intent()
            returnIntent.putExtra("figureModel", mFigureModel)
            returnIntent.putExtra("serieModel", mSerieModel)
            returnIntent.putExtra("figurePosition", mPosition)
            returnIntent.putExtra("serieBAFModel", mBAFItem)
            returnIntent.putExtra("actionAfterConfig", mActionType)
            returnIntent.putExtra("groupedSerie", mGroupedSerie)
            activity?.setResult(Activity.RESULT_OK, returnIntent)
            activity?.finish()
        } else {
            // Without a pending result, LoginActivity is started. This activity is not finished.
            activity?.let {
                val loginActivity = Intent(it, LoginActivity::class.java)
                it.startActivity(loginActivity)
            }
        }
    }

    companion object {
        var TAG: String = ConfigurationSettingsFragment::class.java.simpleName

        /**
         * Use this to create the fragment, because onCreate needs a non-null arguments Bundle.
         */
        fun newInstance(params: Bundle): ConfigurationSettingsFragment {
            val instance = ConfigurationSettingsFragment()
            instance.arguments = params
            return instance
        }
    }
}
