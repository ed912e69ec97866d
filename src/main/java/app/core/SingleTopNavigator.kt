package app.core

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigates so a destination appears at most once at the top of the back stack.
 */
object SingleTopNavigator {

    /**
     * popUpTo the destination inclusive removes any existing copy of it along with everything
     * above it, and single top stops a duplicate being launched on top.
     */
    fun NavController.singleNavigate(destination: Int, bundle: Bundle? = null) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(destination, true)
            .setLaunchSingleTop(true)
            .build()
        navigate(destination, bundle, navOptions)
    }

    /**
     * Delegates to singleNavigate without a bundle.
     */
    fun navigateSingleTop(navController: NavController, destination: Int) = navController.singleNavigate(destination)
}
