/*
 * Lists the languages returned by getLanguages(), showing each one's code and name. A tap on a row
 * passes that LanguageModel to the activity's onLanguageSelected. The list is filled once, in the
 * constructor, so the rows do not change afterwards.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TranslationItemBinding
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.TranslationActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.LanguageModel
import et.image.text.converter.doc.ocr.scanner.pdf.Models.getLanguages

class TranslationLanguageAdapter(activity: TranslationActivity, private val languageListener: TranslationActivity) :
    androidx.recyclerview.widget.RecyclerView.Adapter<TranslationLanguageAdapter.LanguageViewHolder>() {

    private val languages = ArrayList<LanguageModel>()
    private val filteredLanguages = ArrayList<LanguageModel>()

    init {
        languages.addAll(getLanguages())
        filteredLanguages.addAll(languages)


    }


    inner class LanguageViewHolder(val binding: TranslationItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * The row count and each bound row both come from languages, so the count and the content
     * always match.
     */
    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = languages[position]


        holder.binding.apply {
            languageCode.text = item.languageCode
            languageName.text = item.languageName

        }

        // The item is captured at bind time, so the listener receives the model shown in that row.
        holder.itemView.setOnClickListener {
            languageListener.onLanguageSelected(item)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = TranslationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)

    }

}
