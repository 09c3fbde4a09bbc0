/*
 * Shows totals from StatsVM. onCreate gets the view model through StatsVMFactory and enables the
 * options menu. onCreateView inflates the layout with a StatsTheme-wrapped inflater and fills one
 * count and two percentage bars. onDestroyView drops the binding.
 */
package com.pelrelix.monoscollector.stats.ui

import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.databinding.FragmentStatsBinding
import com.pelrelix.monoscollector.stats.vm.StatsVM
import com.pelrelix.monoscollector.stats.vm.StatsVMFactory
import com.pelrelix.monoscollector.views.fragments.FragmentBase

open class StatsFragment : FragmentBase() {

    private var _binding: FragmentStatsBinding? = null
    lateinit var viewModel: StatsVM

    /**
     * Throws if it is used before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    companion object{
        var TAG: String = StatsFragment::class.java.simpleName

        fun newInstance(): StatsFragment{
            return StatsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every item other menus added, so this screen shows no
        // options; this method runs only because of setHasOptionsMenu(true).
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = StatsVMFactory(requireContext())
        viewModel =
            ViewModelProvider(viewModelStore, factory)[StatsVM::class.java]
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the activity in StatsTheme styles only the views inflated here and leaves the
        // activity's theme unchanged.
        val mInflater: LayoutInflater = inflater.cloneInContext(ContextThemeWrapper(mActivity, R.style.StatsTheme))

        _binding = FragmentStatsBinding.inflate(mInflater, container, false)
        initText()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //region FUNCTIONS

    private fun initText(){
        try {
            binding.txtvAllFigures.text = viewModel.totalFigures.toString()

            // Both bars use totalFigures as their total, including the accessories bar.
            binding.perbBAFFigures.setPercentVale(viewModel.totalFiguresBAF, viewModel.totalFigures)

            binding.perbBAFAccessories.setPercentVale(viewModel.totalAccessoriesBAF, viewModel.totalFigures)
        } catch (ex: Exception) {
            // Any failure skips the remaining assignments and is only logged; the message can be
            // null, so toString is the fallback.
            Log.d(TAG, ex.message ?: ex.toString())
        }
    }
    //endregion
}
