/*
 * Plays the file picked from MainActivity's shared list from its cached copy, keeping the
 * MediaPlayer in a field so onDestroyView can release it.
 */
package com.valrizo.bholenath.mahadev

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The player screen: shows the chosen file's name and plays its copy cached by FirstFragment.
 */
class SecondFragment : Fragment() {

    var player: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_second, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if FILELIST is empty or RINGCOUNTER is out of range, so the index must be set
        // before navigating here.
        val name = MainActivity.FILELIST[MainActivity.RINGCOUNTER]
        (view as TextView).text = name
        // mp3Name keeps one extension: "a.mp3" stays "a.mp3", "om" becomes "om.mp3".
        val file = File(requireContext().cacheDir, "ringtones/" + Utils.mp3Name(name))
        player = MediaPlayer()
        player?.setDataSource(file.absolutePath)
        player?.prepare()
        player?.start()
        MainActivity.mInterstitialAd?.show(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the native player, and nulling stops later use of a released instance.
        player?.release()
        player = null
    }
}
