/*
 * Shows a searchable list of language entries, each row giving a code and a name, and reports the
 * tapped entry's code and name to a SelectedCountryCB. Two lists work together: filteredList keeps
 * the full set loaded once at construction, and list holds only the rows now shown. filterData
 * rebuilds list from the full set and redraws, so searches never narrow each other.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.SelectedCountryCB
import et.image.text.converter.doc.ocr.scanner.pdf.Models.LanguageModel
import et.image.text.converter.doc.ocr.scanner.pdf.Models.languages
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ItemCountryCodeBinding
import java.util.Locale

class CCPAdapter(val context: Context, val selectedCountryCB: SelectedCountryCB) :
    RecyclerView.Adapter<CCPAdapter.ViewHolder>() {

    /**
     * The rows currently displayed; getItemCount and onBindViewHolder read only this list.
     */
    private val list: MutableList<LanguageModel> = ArrayList()
    /**
     * The full unfiltered set, copied once from languages and never changed afterwards, so every
     * search starts from all entries.
     */
    private val filteredList: MutableList<LanguageModel> = ArrayList()

    init {
        list.addAll(languages)
        filteredList.addAll(list)
    }

    inner class ViewHolder(val binding: ItemCountryCodeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Matches case-insensitively as a substring of either name or code; for example "en" keeps an
     * entry whose code is "en" as well as any name containing "en".
     */
    fun filterData(query: String) {
        val text = query.lowercase(Locale.getDefault())
        list.clear()
        /**
         * An empty query, including one that was empty before lowercasing, restores every entry.
         */
        if (text.isEmpty()) {
            list.addAll(filteredList)
        } else {
            for (i in filteredList) {
                if (i.languageName.lowercase(Locale.getDefault()).contains(text)) {
                    list.add(i)
                } else if (i.languageCode.lowercase(Locale.getDefault()).contains(text)) {
                    list.add(i)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.textCountryCode.text = item.languageCode
        holder.binding.textCountryName.text = item.languageName

        // The listener captures this row's item, so a tap reports the entry as it was when bound.
        holder.itemView.setOnClickListener {
            selectedCountryCB.getSelectedCountry(item.languageCode, item.languageName)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCountryCodeBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
