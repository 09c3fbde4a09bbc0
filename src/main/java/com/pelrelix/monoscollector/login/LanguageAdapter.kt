/*
 * Autocomplete adapter over country configurations that matches typed text against country names,
 * ignoring accents and case, and shows each match as "country [languageTag]". The full list lives
 * in mItems and the visible subset in mResult. getCount and getItem read mResult, so the dropdown
 * shows only what the last filter pass published. performFiltering builds a match list from
 * mItems, and publishResults copies it into mResult and notifies the view. Choosing a suggestion
 * inserts its country name.
 */
package com.pelrelix.monoscollector.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.pelrelix.monoscollector.models.CountryConfig

import java.text.Normalizer
import java.util.Locale

/**
 * Una versión adaptada del [ArrayAdapter] para ser utilizado como autocompletado para una lista de idiomas.
 * @param mContext el contexto donde se ejecuta el adapter.
 * @param mViewResourceId el ID del view utilizado en los items de la lista.
 * @param items una lista de la que se calcula el autocompletado.
 */
class LanguageAdapter(val mContext: Context, val mViewResourceId: Int, items: ArrayList<CountryConfig>): ArrayAdapter<CountryConfig>(mContext, mViewResourceId, items) {
    /**
     * Untouched copy of every entry; each filter pass searches this, never the shrinking result
     * list.
     */
    private var mItems: ArrayList<CountryConfig> = ArrayList(items)
    /**
     * Entries currently shown; it starts as every item and is rewritten on each published filter
     * result.
     */
    private var mResult = ArrayList(items).toMutableList()

    override fun getCount(): Int {
        return mResult.size
    }

    override fun getItem(position: Int): CountryConfig {
        return mResult[position]
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(mViewResourceId, parent, false)
        try {
            val item: CountryConfig = getItem(position)
            val name = v.findViewById(android.R.id.text1) as TextView
            name.text = "${item.country} [${item.languageTag}]"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return v
    }

    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * NFD splits each accented letter into a base letter plus a combining mark, and the regex
     * strips the marks, so "Perú" becomes "Peru".
     */
    fun unaccent(text: CharSequence): String {
        val temp: String = Normalizer.normalize(text, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "")
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): String {
                return (resultValue as CountryConfig).country
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val filterResults = FilterResults()
                // With a null constraint the count stays 0, so publishResults takes its restore
                // branch.
                if (constraint != null) {
                    val list: MutableList<CountryConfig> = mutableListOf()

                    for (cc: CountryConfig in mItems) {
                        // Both sides are unaccented and lowercased before the substring test, so
                        // typing "peru" or "PERÚ" finds "Perú".
                        if (unaccent(cc.country).toLowerCase(Locale.ROOT).contains(unaccent(constraint).toLowerCase(Locale.ROOT)))
                            list.add(cc)
                    }
                    filterResults.values = list
                    filterResults.count = list.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                mResult.clear()
                if (results.count > 0) {
                    for (obj: Any? in results.values as List<*>)
                        if (obj is CountryConfig)
                            mResult.add(obj)
                    notifyDataSetChanged()
                } else if (constraint == null) {
                    mResult.addAll(mItems)
                    notifyDataSetInvalidated()
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }
}
