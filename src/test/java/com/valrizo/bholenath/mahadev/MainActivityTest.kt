/*
 * Runs MainActivity under Robolectric against a storage bucket in a temporary folder. It checks
 * listing, the no-connection message, failure handling, caching and playback after a tap, and
 * teardown during a fetch. The checks cover rows, navigation, shared counters, the cached file and
 * toasts.
 */
package com.valrizo.bholenath.mahadev

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var bucket: File
    /**
     * SecondFragment plays from cacheDir/ringtones plus Utils.mp3Name, which for "a.mp3" gives
     * this path.
     */
    private val cached get() = File(RuntimeEnvironment.getApplication().cacheDir, "ringtones/a.mp3")

    @Before
    fun setUp() {
        System.setProperty("storage.dir", folder.root.path)
        bucket = folder.newFolder("audio-bucket.example", "mahadev")
        // b is written before a, so the a, b order asserted later comes from sorting by name.
        File(bucket, "b.mp3").writeText("b")
        File(bucket, "a.mp3").writeText("a")
        // Companion fields outlive each activity, so they are reset to keep one test's list and
        // count out of the next.
        MainActivity.FILELIST = ArrayList()
        MainActivity.DISPLAYCOUNTER = 0
        // Registers a 1000 ms, zero-delay media entry for the cached path; the shadow player
        // rejects data sources it has no entry for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.path), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Reads only attached child rows, which covers both files in these small lists.
     */
    private fun MainActivity.names() = list().let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    private fun MainActivity.tap(row: Int) {
        list().getChildAt(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsStorageListAndReusesIt() {
        assertEquals(listOf("a.mp3", "b.mp3"), start().names())
        assertEquals(listOf("a.mp3", "b.mp3"), MainActivity.FILELIST)
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyCommonLib", 0)
        assertEquals("a.mp3,b.mp3", preferences.getString("app_constant", null))
        File(bucket, "c.mp3").writeText("c")
        // c.mp3, added after the first start, is not shown, so a later start reuses the kept list
        // instead of listing storage again.
        assertEquals(listOf("a.mp3", "b.mp3"), start().names())
    }

    @Test
    fun noConnectionShowsMessageWithoutListing() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, activeNetworkInfo?.isConnected is null, and null == true makes
        // Utils.checkForInternet false.
        shadowOf(manager).setActiveNetworkInfo(null)
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.txtnodat)!!.visibility)
        assertNull(activity.list().adapter)
    }

    @Test
    fun failedListingDismissesDialog() {
        // Removing the bucket folder makes listing fail.
        bucket.deleteRecursively()
        val activity = start()
        // The nav host's first child fragment is the current destination's fragment.
        val fragment = activity.host().childFragmentManager.fragments[0] as FirstFragment
        assertFalse(fragment.progressDialog!!.isShowing)
        assertEquals(R.id.FirstFragment, activity.host().navController.currentDestination!!.id)
    }

    @Test
    fun tapCachesFileAndPlaysIt() {
        val activity = start()
        activity.tap(0)
        assertEquals("a", cached.readText())
        assertEquals(R.id.SecondFragment, activity.host().navController.currentDestination!!.id)
        assertEquals(0, MainActivity.RINGCOUNTER)
        // One tap has been counted since setUp reset it to 0.
        assertEquals(1, MainActivity.DISPLAYCOUNTER)
        val player = (activity.host().childFragmentManager.fragments[0] as SecondFragment).player!!
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    }

    @Test
    fun tapOnCachedFileOpensPlayerWithoutStorage() {
        val activity = start()
        cached.parentFile!!.mkdirs()
        cached.writeText("cached")
        // With the source gone, reaching SecondFragment shows the cached copy was used without
        // fetching.
        File(bucket, "a.mp3").delete()
        activity.tap(0)
        assertEquals(R.id.SecondFragment, activity.host().navController.currentDestination!!.id)
        assertEquals(1, MainActivity.DISPLAYCOUNTER)
    }

    @Test
    fun leavingDuringFetchKeepsFileWithoutCrash() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is destroyed before the looper is idled, so work posted after the tap runs
        // only after teardown; the file must still be cached and nothing may throw.
        screen.get().list().getChildAt(0).performClick()
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a", cached.readText())
    }

    @Test
    fun failedFetchToastsError() {
        val activity = start()
        File(bucket, "a.mp3").delete()
        activity.tap(0)
        // The toast names the failed file, and the first screen's rows remain.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("a.mp3"))
        assertEquals(listOf("a.mp3", "b.mp3"), activity.names())
    }
}
