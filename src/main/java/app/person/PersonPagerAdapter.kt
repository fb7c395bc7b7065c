/*
 * A pager adapter that returns already-created web fragments from a fixed list instead of building
 * new ones; item ids are each fragment's hashCode, and containsItem checks against the same list.
 */
package app.person

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.BaseWebFragment

class PersonPagerAdapter(
    mFragment: Fragment,
    private val fragments: List<BaseWebFragment<out ViewBinding>>
) : FragmentStateAdapter(mFragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { item -> item.hashCode().toLong() == itemId }
    }

}
