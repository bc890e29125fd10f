/*
 * Binds one PlayListViewObject to a file row: its name, a size or m:ss duration, an artist from
 * the media store, a playing meter and a rounded thumbnail. Audio rows query MediaStore twice by
 * absolute path: once for the artist and once for the album id that builds the album-art URI.
 * Other files load their thumbnail straight from the path. Every view is set on each bind because
 * holders are reused. Row clicks go through ActionClickListener, and long presses are consumed.
 */
package app.playlist2

import androidx.core.os.bundleOf
import app.adapter.BaseAdapter
import app.clipboard.ActionClickListener
import app.adapter.BaseViewHolder
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FileItemBinding
import app.view.helpers.isAudioFile
import app.view.helpers.setBackgroundTint
import java.io.File
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MediaFileViewHolder(parent: ViewGroup) : BaseViewHolder<PlayListViewObject>(parent) {
    val binding by BaseViewHolder.BindingDelegate(FileItemBinding::inflate)

    override fun bind(item: PlayListViewObject) {
        // The tint is reset on every bind because holders are reused.
        binding.root.setBackgroundTint(R.color.app_white)
        binding.tvName.text = item.name

        //parse file duration if exists
        with(binding.tvInfo) {
            // A zero duration means no length is known, so the row shows the byte size instead.
            if (item.duration == 0L) {
                text = Formatter.formatFileSize(context, item.size)
                isSelected = true
            } else {
                val mills = item.duration
                // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125
                // - 120 = 5 seconds, shown as 2:05. Minutes are not folded into hours.
                val duration = String.format(
                    "%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(mills),
                    TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(mills)
                    )
                )
                text = duration
            }
        }

        with(binding.tvArtist) {
            if (isAudioFile(item.extension)) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            // The lookup runs for every row, even when the view is hidden. A path with no row
            // flagged IS_MUSIC=1 at this exact DATA value shows the literal fallback text, and so
            // does any exception.
            val file = File(item.path)
            val artist: String = try {
                val cursor = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Audio.AudioColumns.ARTIST),
                    MediaStore.Audio.AudioColumns.IS_MUSIC + "=1 AND " + MediaStore.Audio.AudioColumns.DATA + " = ?",
                    arrayOf(file.absolutePath), null
                )
                if (cursor != null && cursor.count > 0) {
                    // use closes the cursor after the first row's artist is read.
                    val name = cursor.use {
                        it.moveToFirst()
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST))
                    }
                    // The media store's "<unknown>" artist value is replaced by a localized
                    // string.
                    if (name == "<unknown>") {
                        context.getString(R.string.player_unknown)
                    } else name
                } else {
                    cursor?.close()
                    "empty"
                }
            } catch (e: java.lang.Exception) {
                "empty"
            }
            text = artist
        }

        with(binding.vumeter) {
            this.visibility = if (item.currentlyPlaying) View.VISIBLE else View.GONE
            // The state is reset only when not playing; otherwise the value already on the view is
            // left as it is.
            if (!item.stateIsPlaying) binding.vumeter.state = 0
        }

        // Applied in order: center-crop first, then round all corners with the app corner radius
        // and no margin.
        val requestOpt = RequestOptions()
            .transform(MultiTransformation(
                CenterCrop(), RoundedCornersTransformation(
                    context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                    0, RoundedCornersTransformation.CornerType.ALL
                )
            ))

        if (isAudioFile(item.extension)) {
            val uri = try {
                val cr = context.contentResolver
                val file = File(item.path)
                val cursor = cr.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Audio.AudioColumns.ALBUM_ID),
                    MediaStore.Audio.AudioColumns.IS_MUSIC + "=1 AND " + MediaStore.Audio.AudioColumns.DATA + " = ?",
                    arrayOf(file.absolutePath), null
                )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val albumId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID))
                    val sArtworkUri = Uri
                        .parse("content://media/external/audio/albumart")
                    val u = ContentUris.withAppendedId(
                        sArtworkUri,
                        albumId
                    )
                    cursor.close()
                    u
                } else {
                    cursor?.close()
                    // With no match, or on an error below, Glide receives Uri.EMPTY instead of an
                    // album-art URI.
                    Uri.EMPTY
                }
            } catch (ignored: Exception) {
                Uri.EMPTY
            }
            // Both branches load into the same ImageView with the same options; only the source
            // and the placeholder differ.
            Glide
                .with(binding.ivThumbnail.context)
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.ic_files_type_audio)
                .apply(requestOpt)
                .into(binding.ivThumbnail)
        } else {
            // Non-audio files are decoded by Glide directly from their file path.
            Glide
                .with(binding.ivThumbnail.context)
                .load(item.path)
                .placeholder(R.drawable.ic_files_type_video)
                .apply(requestOpt)
                .into(binding.ivThumbnail)
        }

        // The menu button sends the row as ActionClickListener code 13 does, with the menu flag set.
        binding.btnMore.setOnClickListener {
            // The bound adapter must be a BaseAdapter for this cast. The holder position is
            // converted by getItemPositionOfType for PlayListViewObject.
            val position = (viewHolder().bindingAdapter as BaseAdapter)
                .getItemPositionOfType(PlayListViewObject::class, position())
            listener?.invoke(item, bundleOf("action_show_menu" to true, "item_position" to position))
        }
        viewHolder().itemView.setOnClickListener(ActionClickListener(this, item, 13))
        // Returning true consumes the long press, so it triggers nothing further.
        viewHolder().itemView.setOnLongClickListener {
            true
        }
    }
}
