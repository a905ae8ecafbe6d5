package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's audio files (Music items) to import; tapping one tells the listener its
 * position in items.
 */
public final class ImportDialog extends BaseDialog {
    public String title;
    public String message;
    public List items;
    public ItemClickListener listener;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_import_layout, null);
        ((TextView) view.findViewById(R.id.dialog_import_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_import_message)).setText(message);
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                names.add(((Music) item).getName());
            }
        }
        ListView list = view.findViewById(R.id.dialog_import_list);
        list.getLayoutParams().height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, itemView, position, id) -> {
            if (listener != null) {
                listener.onItemClick(itemView, position);
            }
        });
        view.findViewById(R.id.dialog_import_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /** Shows the dialog with its list half the screen high. */
    public final void showHieghtLayout() {
        show();
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}
