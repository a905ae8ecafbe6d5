/*
 * Shows language names in rows, giving the checked one a visible line view and a selected text
 * appearance, and the rest a hidden line and another appearance. checkedStates maps each position
 * to a flag. initCheckedStates rebuilds it from the current list and selected language, both in
 * the constructor and in updateLanguages, which then calls notifyDataSetChanged. A click handler
 * is attached during binding only when a listener is already set, so rows bound before
 * setClickListener get none.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {

    // Record the checked state of each language.
    private final HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    private LanguageClickListener clickListener;

    private Context context;

    // Languages.
    private List<String> languages;

    // Store the selected language.
    private String selectedLanguage;

    public LanguageAdapter(Context context, List<String> languages, String selectedLanguage) {
        this.context = context;
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        initCheckedStates();
    }

    // Mark the selected language as checked, or the first one if none is selected.
    private void initCheckedStates() {
        // A null selection is treated as empty, which makes the first language the checked one.
        if (selectedLanguage == null) {
            selectedLanguage = "";
        }
        // A null list becomes an empty one, so the loop below and later calls to size() work.
        if (languages == null) {
            languages = new ArrayList<>();
        }
        // Example: with languages [A, B, C], an empty selection gives {0: true, 1: false, 2:
        // false} and selection B gives {0: false, 1: true, 2: false}; a selection not in the list
        // leaves all false, and a name listed twice marks both positions. Entries are overwritten,
        // not cleared, so keys at or beyond a shorter new list remain but binding never reads
        // them.
        for (int i = 0; i < languages.size(); i++) {
            if (selectedLanguage.equals("")) {
                if (i == 0) {
                    checkedStates.put(i, true);
                } else {
                    checkedStates.put(i, false);
                }
            } else {
                if (languages.get(i).equals(selectedLanguage)) {
                    checkedStates.put(i, true);
                } else {
                    checkedStates.put(i, false);
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public static HashMap getCheckedStates(LanguageAdapter a) {
        return a.checkedStates;
    }
    public static LanguageClickListener getClickListener(LanguageAdapter a) {
        return a.clickListener;
    }
    @Override
    public int getItemCount() {
        if (languages == null) {
            return 0;
        } else {
            return languages.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        SpannableString language = new SpannableString(languages.get(position));

        // Unboxes the stored flag; initCheckedStates puts an entry for every position below the
        // list size.
        if (checkedStates.get(position)) {
            viewHolder.mLine.setVisibility(View.VISIBLE);
            language.setSpan(new TextAppearanceSpan(context, R.style.style_lan_select), 0,
                    language.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            viewHolder.mLine.setVisibility(View.GONE);
            language.setSpan(new TextAppearanceSpan(context, R.style.style_lan_select_no), 0,
                    language.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.mLanguage.setText(language, TextView.BufferType.SPANNABLE);

        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(new LanguageItemClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_ai_language_item, parent, false);
        return new LanguageViewHolder(view);
    }
    public static List getLanguages(LanguageAdapter a) {
        return a.languages;
    }

    /**
     * Set the languages.
     *
     * @param languages languages
     * @param selectedLanguage the languages selected by user
     */
    public void updateLanguages(List<String> languages, String selectedLanguage) {
        // Both fields are assigned before initCheckedStates because it reads them, and
        // notifyDataSetChanged comes last so every row rebinds with the new flags.
        this.selectedLanguage = selectedLanguage;
        this.languages = languages;
        initCheckedStates();
        notifyDataSetChanged();
    }

    /**
     * Set the click event.
     *
     * @param clickListener href:{@link LanguageClickListener}
     */
    public void setClickListener(LanguageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Linked to the language layout.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final TextView mLanguage;
        private final View mLine;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            mLanguage = itemView.findViewById(R.id.dubbing_language);
            mLine = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * The interface of click event.
     */
    public interface LanguageClickListener {
        /**
         * Click event handler.
         *
         * @param view click view
         * @param position click position
         */
        void onItemClick(View view, int position);
    }
}
