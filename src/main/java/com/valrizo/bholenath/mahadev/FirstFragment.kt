/*
 * Lists the audio files in one cloud storage folder, shows their names in a data-bound list and,
 * on a tap, downloads the chosen file into the app cache before navigating to the second screen.
 * The folder is listed only while MainActivity.FILELIST is empty; otherwise that shared list is
 * bound again. After listing, the names are also saved as one comma-joined string through
 * MyPreference. A tap arrives in onItemClick, which stores the position in
 * MainActivity.RINGCOUNTER and calls download. The fragment also loads a banner ad and an
 * interstitial ad, and stores the interstitial in MainActivity.mInterstitialAd.
 */
package com.valrizo.bholenath.mahadev

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.valrizo.bholenath.mahadev.adapter.ClickListener
import com.valrizo.bholenath.mahadev.databinding.FragmentFirstBinding
import com.valrizo.bholenath.mahadev.preference.MyPreference
import java.io.File

class FirstFragment : Fragment() ,ClickListener{

    /**
     * Set to null in onDestroyView; the async callbacks use _binding?. so they do nothing to the
     * view once it is gone.
     */
    private var _binding: FragmentFirstBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated and used by download, so download must not run before the view is
     * created.
     */
    lateinit var listRef: StorageReference
    var progressDialog: ProgressDialog? = null
    private var mStorageRef: StorageReference? = null
    private var filelist = ArrayList<String>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFirstBinding.inflate(inflater, container, false)
        // Not cancelable, so the user cannot close it while a listing or download is running.
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.setTitle(getString(R.string.loading))
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage("Application is loading, please wait")
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives this fragment, as a ClickListener, to the layout binding.
        _binding?.clicklistner=this
        val storage = FirebaseStorage.getInstance("gs://audio-bucket.example")
        listRef = storage.reference.child("/mahadev/")

        val adRequest = AdRequest.Builder().build()
        val interstitialRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        // A loaded ad is kept in MainActivity's companion for other screens; a failed load resets
        // it to null.
        InterstitialAd.load(requireContext(),getString(R.string.full_Ad), interstitialRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                MainActivity.mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                MainActivity.mInterstitialAd = interstitialAd
            }
        })
        // If a listing returns no items, the shared list stays empty and the next onViewCreated
        // lists the folder again.
        if(MainActivity.FILELIST.size==0)
        {
            filelist.clear()
            // When offline, the no-data text is shown and the folder is not listed until the view
            // is created again.
            if(Utils.checkForInternet(requireContext()))
            {
                _binding?.txtnodat?.visibility=View.GONE
                progressDialog?.show()
                listRef.listAll()
                    .addOnSuccessListener { (items) ->
                        items.forEach { item ->
                            // All the items under listRef.
                            Log.e("item name",item.name)
                            filelist.add(item.name)
                        }
                        if(filelist.isNotEmpty())
                        {
                            if(filelist.size>0)
                            {
                                // Example: [a.mp3, b.mp3] becomes "a.mp3,b.mp3" once the braces
                                // and the spaces after commas are removed.
                                var list:String=filelist.toString()
                                list=Utils.removeArrayBrace(list)
                                list=list.replace(", ",",")
                                MyPreference.setBeanValue("app_constant",list)
                            }
                        }
                        // An error from dismiss is swallowed so that the list below is still
                        // bound.
                        try {
                            progressDialog?.dismiss()
                        }catch (e:Exception)
                        {

                        }

                        // FILELIST is set even when the view is already gone, so a later view
                        // reuses these names.
                        _binding?.filelist=filelist
                        MainActivity.FILELIST=filelist
                    }
                    .addOnFailureListener {
                        // Uh-oh, an error occurred!
                        progressDialog?.dismiss()
                    }
            }else{

                _binding?.txtnodat?.visibility=View.VISIBLE
            }

        }else {
            _binding?.filelist=MainActivity.FILELIST
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * pos indexes MainActivity.FILELIST, the list that both branches of onViewCreated bind.
     */
    override fun onItemClick(pos: Int) {
        MainActivity.RINGCOUNTER=pos
        download(Utils.mp3Name(MainActivity.FILELIST[pos]))
    }

    /**
     * If the file is already under cacheDir/ringtones, the counter is raised and the app
     * navigates. Otherwise it fetches the file and calls itself again, which now takes the cached
     * branch. Example: the first tap on a.mp3 downloads it and then navigates; a later tap
     * navigates at once.
     */
    fun download(name:String) {
        // Throws if the fragment is not attached to a MainActivity.
        val c= activity as MainActivity
        val f_path = c.cacheDir
        var outSavePath:File?=null
        val folder = File("${f_path}/ringtones/")
        if (!folder.exists())
            // mkdir creates only the ringtones level; cacheDir already exists.
            folder.mkdir()
        // Already cached: open the player screen directly
        if (File(folder.absolutePath+"/"+ name).exists()) {
            c.progressDialog?.dismiss()
            // DISPLAYCOUNTER goes up on every navigation to the second screen, in both branches.
            MainActivity.DISPLAYCOUNTER = MainActivity.DISPLAYCOUNTER + 1
            findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
        } else {
            var r: StorageReference? = listRef.child(name)

            if (r != null) {
                try {
                    val path = File("${f_path}/ringtones/")

                    if (!path.exists())
                        path.mkdir()
                    outSavePath = File(path.absolutePath+"/"+ name)
                    // The else branch covers a file that appears after the first existence check.
                    if (!outSavePath.exists()) {
                        if(Utils.checkForInternet(requireContext()))
                        {
                            c.progressDialog?.show()
                            r.getFile(outSavePath).addOnSuccessListener {
                                // The retry runs only while the fragment is attached, because it
                                // needs the activity and the nav controller.
                                if (isAdded) download(name)
                            }.addOnFailureListener {
                                    // Once detached, a failure is ignored; otherwise the dialog is
                                    // closed and the error message is shown.
                                    if (!isAdded) return@addOnFailureListener
                                    (activity as MainActivity).progressDialog?.dismiss()
                                    Toast.makeText(requireContext(), it.message.toString(), Toast.LENGTH_LONG).show()
                            }.addOnProgressListener {
                               }

                        } else{
                              // When offline, the dialog is never shown, so only the toast reports
                              // the problem.
                              Toast.makeText(requireContext(),"Error in downloading file",Toast.LENGTH_LONG).show()
                         }
                    } else {
                        c.progressDialog?.dismiss()
                        MainActivity.DISPLAYCOUNTER = MainActivity.DISPLAYCOUNTER + 1
                        findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
                    }



                } catch (e: Exception) {
                    // Exceptions thrown here are only logged; the user sees no message.
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(requireContext(),"Error in downloading file",Toast.LENGTH_LONG).show()
            }
        }


    }

}
