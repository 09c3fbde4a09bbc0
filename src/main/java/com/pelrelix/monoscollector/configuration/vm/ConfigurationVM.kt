/*
 * Keeps the country configuration being edited on a settings screen. It builds option lists of
 * languages, currencies and countries and publishes them through LiveData, and it reacts to item
 * clicks in the dropdowns. A language click switches the process locale and rebuilds the country
 * list for that language. Country and currency clicks change mCountryConfig, and the accept
 * listener saves it and applies it app-wide. Every click that changes something is reported
 * through ConfigurationSettingsCallBack. The class also recolours buttons and text fields to show
 * whether they are enabled.
 */
package com.pelrelix.monoscollector.configuration.vm

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.configuration.ConfigurationSettingsCallBack
import com.pelrelix.monoscollector.core.CoreApp
import com.pelrelix.monoscollector.login.LoginVM
import com.pelrelix.monoscollector.models.CountryConfig
import com.pelrelix.monoscollector.models.enums.CustomCurrency
import com.pelrelix.monoscollector.models.enums.Language
import com.pelrelix.monoscollector.utils.UserUtils
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.Currency
import java.util.Locale

class ConfigurationVM(
    val mContext: Context,
    private val mConfigurationSettingsCallBack: ConfigurationSettingsCallBack
) : ViewModel() {

    companion object{
        @JvmField
        val TAG : String = LoginVM::class.java.simpleName
    }

    private val _listLanguages = MutableLiveData<ArrayList<String>>()
    val listLanguages : LiveData<ArrayList<String>> get() = _listLanguages

    private val _listCurrencies = MutableLiveData<ArrayList<String>>()
    val listCurrencies : LiveData<ArrayList<String>> get() = _listCurrencies

    private val _listCountries = MutableLiveData<ArrayList<CountryConfig>>()
    val listCountries : LiveData<ArrayList<CountryConfig>> get() = _listCountries

    /**
     * Read once from CoreApp at construction. A country click replaces it, a currency click edits
     * it, and the accept listener saves it.
     */
    var mCountryConfig: CountryConfig = CoreApp.getInstance().countryConfig
    /**
     * Assigned in init from mCountryConfig.language. A language click uses it to ignore picking
     * the language that is already active.
     */
    lateinit var mCurrentLanguage : String
    private var mListCountries = ArrayList<CountryConfig>()

    /**
     * When parent is null, the view is cast to AutoCompleteTextView and only the country list is
     * refreshed. In that case the locale is not changed and no callback fires.
     */
    var mLanguagesClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if (parent == null){
            _listCountries.postValue(
                getCountriesForLanguage(
                    (view as AutoCompleteTextView).adapter?.getItem(
                        position
                    ).toString()
                )
            )
        } else {
            val language : String = parent.adapter?.getItem(position) as String
            // The comparison ignores case, so picking "EN" while "en" is current returns early and
            // changes nothing.
            if (language.equals(mCurrentLanguage, true)) {
                return@OnItemClickListener
            } else {
                mCurrentLanguage = parent.adapter?.getItem(position) as String
                // The item string is used as a language code, and Locale lowercases it, so "EN"
                // gives a locale whose language is "en".
                val locale = Locale(parent.adapter?.getItem(position).toString())
                setLocale(locale)
                _listCountries.postValue(
                    getCountriesForLanguage(
                        parent.adapter?.getItem(
                            position
                        ).toString()
                    )
                )
                mConfigurationSettingsCallBack.onLanguageSelected()
            }
        }

    }

    /**
     * The whole config is replaced by the chosen entry, which carries that locale's own currency
     * code. A currency picked earlier is therefore overwritten.
     */
    var mCountryClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        mCountryConfig = parent.adapter.getItem(position) as CountryConfig

        mConfigurationSettingsCallBack.onCountrySelected()
    }

    /**
     * Stores the item string, which is a CustomCurrency constant name when the list comes from
     * getCurrency.
     */
    var mCurrencyClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        mCountryConfig.currency = parent.adapter.getItem(position) as String
        mConfigurationSettingsCallBack.onCurrencySelected()
    }

    /**
     * The config is saved as JSON under "countryConfig" first, then the app-wide config, language
     * and locale are applied, and only then is the callback told.
     */
    var mOnAcceptClickListener = View.OnClickListener { view ->
        val locale = Locale.forLanguageTag(this@ConfigurationVM.mCountryConfig.languageTag)
        UserUtils.getInstance().save("countryConfig", Gson().toJson(mCountryConfig))
        CoreApp.getInstance().countryConfig = mCountryConfig
        // Uppercasing with Locale.ROOT avoids locale-specific case rules. For example "en" becomes
        // "EN", which must match a Language constant, or valueOf throws IllegalArgumentException.
        CoreApp.getInstance().setLanguage(Language.valueOf(mCountryConfig.language.uppercase(Locale.ROOT)))
        CoreApp.getInstance().setLocale(locale)
        mConfigurationSettingsCallBack.onAcceptConfiguration()
    }

    /**
     * This runs after the property initializers above, so mCountryConfig is already set here.
     */
    init {
        mCurrentLanguage = mCountryConfig.language
    }

    /**
     * Posts the Language constant names in declaration order. getCountriesForLanguage later
     * compares these names against Locale.language, ignoring case.
     */
    fun getLanguages() {
        var list = ArrayList<String>()
        for (language in Language.values()) {
            list.add(language.name)
        }
        _listLanguages.postValue(list)
    }

    /**
     * Posts the CustomCurrency constant names, in declaration order, as the currency options.
     */
    fun getCurrency() {
        var list = ArrayList<String>()
        for (language in CustomCurrency.values()) {
            list.add(language.name)
        }
        _listCurrencies.postValue(list)
    }

    /**
     * Scans every locale the runtime offers and keeps those whose language matches, ignoring case,
     * and that have a country. For example "en" can yield en-US and en-GB. A locale whose currency
     * cannot be resolved throws inside the try block and is skipped after a debug log. The new
     * list is stored in mListCountries and that same list is returned.
     */
    fun getCountriesForLanguage(language: String): ArrayList<CountryConfig> {
        mListCountries = ArrayList<CountryConfig>()
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            val localLanguage = locale.language
            if (localLanguage.equals(language, true)) {
                if (locale.country.isNotEmpty()) {
                    try {
                        mListCountries.add(
                            CountryConfig(
                                locale.displayCountry, locale.language,
                                locale.displayLanguage,
                                locale.toLanguageTag(),
                                locale.isO3Language, locale.country,
                                Currency.getInstance(locale).currencyCode
                            )
                        )
                    } catch (e: Exception) {
                        Log.d(TAG, "Error: ${e.message}")
                    }
                }
            }
        }
        return mListCountries
    }

    /**
     * Case-insensitive membership test against the CustomCurrency names, so an unknown or empty
     * string returns false.
     */
    fun checkCurrency(currency: String): Boolean {
        Log.d(TAG, "currency: $currency")

        for (customCurrency in CustomCurrency.values()) {
            if (customCurrency.name.equals(currency, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Changes the JVM default locale and updates mContext's resource configuration in place. Views
     * that are already inflated keep their old text.
     */
    fun setLocale(locale: Locale) {
        val resources = mContext.resources
        val dm = resources.displayMetrics
        Locale.setDefault(locale)
        val config = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, dm)
    }

    /**
     * getCountriesForLanguage is called only to refresh mListCountries. Its result is not posted
     * to listCountries.
     */
    fun getLocalLanguage(): String {
        return if (mCountryConfig.language.isEmpty()) {
            ""
        } else {
            getCountriesForLanguage(mCountryConfig.language)
            mCountryConfig.language
        }
    }

    /**
     * A null or empty country is returned as "".
     */
    fun getLocalCountry(): String {
        return if (!mCountryConfig.country.isNullOrEmpty()) mCountryConfig.country else ""
    }

    /**
     * Reads the currency from CoreApp's current config, not from mCountryConfig.
     */
    fun getLocalCurrency(): String {
        val config = CoreApp.getInstance().countryConfig
        return if (!config?.currency.isNullOrEmpty()) config.currency else ""
    }


    /**
     * The button's tint and its enabled state are changed together, so it looks disabled exactly
     * when it is disabled.
     */
    fun enableButton(button: AppCompatButton) {
        button.backgroundTintList = ContextCompat.getColorStateList(
            mContext,
            R.color.zekrom_dark
        )
        button.isEnabled = true
    }

    fun disableButton(button: AppCompatButton) {
        button.backgroundTintList = ContextCompat.getColorStateList(
            mContext,
            R.color.zekrom_dark_50
        )
        button.isEnabled = false
    }

    /**
     * Greys out the stroke, the icons, the text and the hint, and hides the end icon. The context
     * argument is used only for the hint colour; mContext supplies the others.
     */
    fun disableField(textInputLayout: TextInputLayout, context: Context) {
        textInputLayout.setBoxStrokeColorStateList(
            ContextCompat.getColorStateList(mContext, R.color.text_input_layout_disable)!!)
        textInputLayout.setStartIconTintList(
            ContextCompat.getColorStateList(
                mContext,
                R.color.text_input_layout_disable
            )
        )
        textInputLayout.editText?.setTextColor(ContextCompat.getColor(mContext, R.color.mouth))
        textInputLayout.defaultHintTextColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mouth))
        textInputLayout.setEndIconTintList(
            ContextCompat.getColorStateList(
                mContext,
                R.color.text_input_layout_disable
            )
        )
        textInputLayout.setEndIconVisible(false)
    }

    /**
     * Reverses disableField with the light-theme colours and shows the end icon again.
     */
    fun enableField(textInputLayout: TextInputLayout, context: Context) {
        textInputLayout.setBoxStrokeColorStateList(
            ContextCompat.getColorStateList(mContext, R.color.text_input_layout_light_theme)!!)
        textInputLayout.setStartIconTintList(
            ContextCompat.getColorStateList(
                mContext,
                R.color.text_input_layout_light_theme
            )
        )
        textInputLayout.editText?.setTextColor(ContextCompat.getColor(mContext, R.color.zekrom_dark))
        textInputLayout.defaultHintTextColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.zekrom_dark))
        textInputLayout.setEndIconTintList(
            ContextCompat.getColorStateList(
                mContext,
                R.color.text_input_layout_light_theme
            )
        )
        textInputLayout.setEndIconVisible(true)
    }
}
