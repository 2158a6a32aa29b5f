/*
 * Supplies the three period pages to the ViewPager. Each page is a QCPeriodTabChildFragment over
 * the same lead list and context, differing only in its QCDisplayPeriod. All three are built when
 * the adapter is constructed. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible one
 * resumed.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCDisplayPeriod
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.utils.AIAppLogger

class QCPeriodChildTabsAdapter(fm: FragmentManager, qcLeads: List<QCLead>, context: QCLeadsContext) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val todayFragment = QCPeriodTabChildFragment(QCDisplayPeriod.TODAY, qcLeads, context)
    private val thisWeekFragment = QCPeriodTabChildFragment(QCDisplayPeriod.THIS_WEEK, qcLeads, context)
    private val thisMonthFragment = QCPeriodTabChildFragment(QCDisplayPeriod.THIS_MONTH, qcLeads, context)

    /**
     * Any position outside 0 to 2 falls back to the today page, though getCount limits the pager
     * to three.
     */
    override fun getItem(position: Int): Fragment {

        // getItem is called to instantiate the fragment for the given page.
        return when (position) {
            0 -> {
                todayFragment
            }
            1 -> {
                thisWeekFragment
            }
            2 -> {
                thisMonthFragment
            }
            else -> todayFragment
        }
    }

    /**
     * State-restore exceptions are logged and swallowed, so the pager carries on without the saved
     * page states.
     */
    override fun restoreState(activeFragments: Parcelable?, classLoader: ClassLoader?) {
        try {
            super.restoreState(activeFragments, classLoader)
        } catch (e: Exception) {
            AIAppLogger.e("Error Restore State of Fragment : ${e.message}")
        }
    }

    override fun getCount(): Int {
        return NUM_TABS
    }

    /**
     * Reporting every page as changed makes ViewPager drop and re-request pages whenever the data
     * set changes.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    companion object {
        private const val NUM_TABS = 3
    }
}
