/*
 * Shows swipeable promotion pages for other apps and opens a page's link when it is tapped. The
 * list is built here with a single item. onCreate inflates the screen, hides the empty-state
 * layout, gives the pager an adapter, and makes the back button close the screen. The adapter
 * fills each item_other_apps row with the item's banner, logo, title and description, and calls
 * back with the tapped item.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import et.image.text.converter.doc.ocr.scanner.pdf.Models.CustomLinksFunctions
import et.image.text.converter.doc.ocr.scanner.pdf.Models.OtherAppsItemModel
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityMoreAppsBinding

/**
 * Pages of the developer's other apps; a tap on a page opens its store link.
 */
class MoreAppsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMoreAppsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val apps = listOf(
            OtherAppsItemModel(
                R.drawable.ic_launcher, R.drawable.bg_splash, getString(R.string.more_apps),
                getString(R.string.more_apps_desc), "https://appmaker.example"
            )
        )
        // The list built just above always has one item, so the empty-state layout is hidden
        // outright rather than chosen by size.
        binding.layoutEmptyScreen.visibility = View.GONE
        // The callback gets the tapped model and opens its link through CustomLinksFunctions, with
        // this activity as the context.
        binding.viewPager.adapter = OtherAppsAdapter(apps) { CustomLinksFunctions().openLink(this, it.link) }
        binding.btnBack.setOnClickListener { finish() }
    }

    /**
     * Keeps no state beyond the list and the callback; each bind reads the item straight from apps
     * by its position.
     */
    private class OtherAppsAdapter(
        private val apps: List<OtherAppsItemModel>,
        private val onClick: (OtherAppsItemModel) -> Unit
    ) : RecyclerView.Adapter<OtherAppsAdapter.ViewHolder>() {
        override fun getItemCount() = apps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_other_apps, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val app = apps[position]
            holder.itemView.findViewById<ImageView>(R.id.imgBanner).setImageResource(app.imageBanner)
            holder.itemView.findViewById<ImageView>(R.id.imgLogo).setImageResource(app.imageLogo)
            holder.itemView.findViewById<TextView>(R.id.textTitle).text = app.title
            holder.itemView.findViewById<TextView>(R.id.textDesc).text = app.discription
            // The listener is set again on every bind, so a recycled holder always reports the
            // item now bound to it, not the one it showed before.
            holder.itemView.setOnClickListener { onClick(app) }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
