/*
 * Stand-in for CbnMenuItem of the library np.com.susanthapa.curved_bottom_navigation (susanthapa's
 * CurvedBottomNavigationView for Android), which no registry here serves. It holds only what the
 * app passes: the icon shown when the item is not selected, the icon shown when it is, the title
 * and the id of the destination.
 */
package np.com.susanthapa.curved_bottom_navigation

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

data class CbnMenuItem(
    @DrawableRes val icon: Int,
    @DrawableRes val avdIcon: Int,
    val title: String,
    @IdRes val destinationId: Int = -1
)
