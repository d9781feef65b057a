package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmTranslationLanguageItemBinding

/**
 * The rows of the translation language list: each shows the language's name and, for the picked one, a check.
 * A row carries its language code as its tag; a tap goes to the list's click listener.
 */
class TranslationLanguagesAdapter(
    languages: Map<String, TranslationLanguage>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<TranslationLanguagesAdapter.ViewHolder>() {

    private val entries = languages.entries.toList()

    class ViewHolder(val binding: ZmTranslationLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ZmTranslationLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = entries.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (code, language) = entries[position]
        holder.binding.translationText.text = language.displayName
        holder.binding.selectedLanguage.visibility = if (language.isSelected()) View.VISIBLE else View.GONE
        holder.binding.languageLayout.tag = code
        holder.binding.languageLayout.setOnClickListener(clickListener)
    }
}
