/*
 * Hosts the configuration settings fragment inside the base activity layout. onCreate reads
 * optional figure, series, BAF item and grouped series models, a pending-result flag, a position
 * and an action code from the launching intent. It copies them under the same keys into a bundle
 * for ConfigurationSettingsFragment.newInstance. It then sets the base layout and passes the
 * fragment to setFragment together with the container, tag and slide animation options built by
 * launchConfiguration.
 */
package com.pelrelix.monoscollector.configuration.ui

import android.os.Bundle
import com.pelrelix.monoscollector.common.AnimType
import com.pelrelix.monoscollector.databinding.ActivityBaseBinding
import com.pelrelix.monoscollector.mlmo.prod.R
import com.pelrelix.monoscollector.models.GroupedSerie
import com.pelrelix.monoscollector.models.NewFigureModel
import com.pelrelix.monoscollector.models.SerieBAFItemModel
import com.pelrelix.monoscollector.models.SerieModel
import com.pelrelix.monoscollector.views.activities.BaseActivity

class ConfigurationSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityBaseBinding
    private var mFigureModel: NewFigureModel? = null
    private var mPendingResult: Boolean? = null
    private var mPosition = 0
    private var mSerieModel: SerieModel? = null
    private var mActionType = -1
    private var mBAFItem: SerieBAFItemModel? = null
    private var mGroupedSerie: GroupedSerie? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        val bundle = Bundle()
        // Any of these model extras may be absent; the nullable casts let a missing model stay
        // null, and it is forwarded to the fragment as null.
        mFigureModel = intent.getSerializableExtra("figureModel") as NewFigureModel?
        mPendingResult = intent.getBooleanExtra("pendingResult", false)
        // Defaults to -1 when the intent carries no position, the same default the action code
        // uses.
        mPosition = intent.getIntExtra("figurePosition", -1)
        mSerieModel = intent.getSerializableExtra("serieModel") as SerieModel?
        mActionType = intent.getIntExtra("actionAfterConfig", -1)
        mBAFItem = intent.getSerializableExtra("serieBAFModel") as SerieBAFItemModel?
        mGroupedSerie = intent.getSerializableExtra("groupedSerie") as GroupedSerie?
        bundle.putSerializable("figureModel", mFigureModel)
        bundle.putSerializable("pendingResult", mPendingResult)
        bundle.putSerializable("serieModel", mSerieModel)
        bundle.putSerializable("serieBAFModel", mBAFItem)
        bundle.putInt("figurePosition", mPosition)
        bundle.putInt("actionAfterConfig", mActionType)
        bundle.putSerializable("groupedSerie", mGroupedSerie)
        setContentView(binding.root)
        // A new fragment instance is created on every onCreate call, including when the activity
        // is recreated with saved state.
        setFragment(launchConfiguration(), ConfigurationSettingsFragment.newInstance(bundle))
    }

    override fun setToolbarTitle(title: String) {
        TODO("Not yet implemented")
    }

    /**
     * Builds the placement options passed to setFragment: the target container id, the fragment
     * tag, bottom-to-top enter and top-to-bottom exit animations, and an initFragment flag set to
     * true.
     */
    private fun launchConfiguration(): Bundle {
        val bundle = Bundle()
        bundle.putInt("IdContainer", R.id.container_main)
        bundle.putString("Tag", ConfigurationSettingsFragment.TAG)
        bundle.putSerializable(
            "AnimationEnter",
            AnimType.SLIDE_FROM_BOTTOM_TO_TOP
        )
        bundle.putSerializable(
            "AnimationExit",
            AnimType.SLIDE_FROM_TOP_TO_BOTTOM
        )
        bundle.putBoolean("initFragment", true)
        return bundle
    }
}
