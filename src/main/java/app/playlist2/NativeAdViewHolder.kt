/*
 * Fills the icon, headline, body and button text from a native ad. It then registers the button as
 * the call-to-action view before handing the ad to the NativeAdView.
 */
package app.playlist2

import app.adapter.BaseViewHolder
import android.view.ViewGroup
import com.example.savefromNew.databinding.NativeAdBinding

class NativeAdViewHolder(parent: ViewGroup) : BaseViewHolder<NativeAdViewObject>(parent) {
    val binding by BaseViewHolder.BindingDelegate(NativeAdBinding::inflate)

    override fun bind(item: NativeAdViewObject) {
        // A missing icon passes null, which clears any image left from an earlier bind.
        binding.ivImage.setImageDrawable(item.nativeAd.icon?.drawable) // Set image
        binding.tvHeadline.text = item.nativeAd.headline // Set headline
        binding.tvBody.text = item.nativeAd.body // Set body
        binding.btnAction.text = item.nativeAd.callToAction // Set callToAction
        binding.nativeAdView.callToActionView = binding.btnAction
        binding.nativeAdView.setNativeAd(item.nativeAd)
    }
}
