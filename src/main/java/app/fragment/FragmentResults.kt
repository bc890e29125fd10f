package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/**
 * The request keys a fragment listens to and the one listener they all go to. A key maps to true
 * when its results come through the child fragment manager, to false for the parent one.
 */
class ResultKeysBuilder {
    val keys = linkedMapOf<String, Boolean>()
    var resultListener = FragmentResultListener { _, _ -> }

    fun addKey(key: String, child: Boolean = false) {
        keys[key] = child
    }

    fun listener(block: (String, Bundle) -> Unit) {
        resultListener = FragmentResultListener(block)
    }

    // The names the screens write for the same three things.
    fun parentKey(key: String) = addKey(key)
    fun parentRequestKey(key: String) = addKey(key)
    fun addParentKey(key: String) = addKey(key)
    fun parent(key: String) = addKey(key)
    fun requestKey(key: String) = addKey(key)
    fun addRequestKey(key: String) = addKey(key, true)
    fun childKey(key: String) = addKey(key, true)
    fun childRequestKey(key: String) = addKey(key, true)
    fun addChildKey(key: String) = addKey(key, true)
    fun child(key: String) = addKey(key, true)
    fun onResult(block: (String, Bundle) -> Unit) = listener(block)
    fun setOnResultListener(block: (String, Bundle) -> Unit) = listener(block)
    fun setListener(block: (String, Bundle) -> Unit) = listener(block)
}

/** Registers the keys built in [block] for as long as this fragment lives. */
fun Fragment.fragmentListener(block: ResultKeysBuilder.() -> Unit) {
    val keys = ResultKeysBuilder().apply(block)
    keys.keys.forEach { (key, child) ->
        val fragmentManager = if (child) childFragmentManager else parentFragmentManager
        fragmentManager.setFragmentResultListener(key, this, keys.resultListener)
    }
}

/** Sends a result to the fragment that listens on this fragment's manager. */
@JvmOverloads
fun Fragment.sendFragmentResult(requestKey: String, result: Bundle = Bundle()) =
    parentFragmentManager.setFragmentResult(requestKey, result)

fun Fragment.clearFragmentResult(requestKey: String) = parentFragmentManager.clearFragmentResult(requestKey)
