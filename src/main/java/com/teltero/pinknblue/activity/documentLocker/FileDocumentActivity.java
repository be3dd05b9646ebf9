package com.teltero.pinknblue.activity.documentLocker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.doc.DocumentModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Document picker of the document locker and of the Kid Coins receipt: lists the documents on the
 * device (pdf, txt, doc, docx, found by {@link Utils#readTextFile}) and lets the user tick up to
 * "SELECTCOUNT" of them.
 * <p>
 * The picked files go out as two index-aligned string arrays, "FILEPATH" (absolute paths) and
 * "FILETYPE" ("image" for a picture, otherwise the file's extension, e.g. "pdf"). With
 * "coming_from" true they are the activity result (RESULT_OK) of the caller, which is still open;
 * otherwise (the locker home and folder list close themselves when they start this screen) they
 * open {@link PostDocumentActivity} for the child in "childId", and this screen closes.
 */
public class FileDocumentActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "dFileDocumentActivity";

    /**
     * Used when the caller gives no positive count.
     */
    private static final int DEFAULT_SELECT_COUNT = 10;

    private int selectCount;
    private boolean isComingFrom;
    private String childId;

    private RecyclerView rv;
    private TextView tvSelectedCount, tvEmpty;
    private Button btnDone;
    private FileDocumentAdapter adapter;

    /**
     * The adapter holds this same list.
     */
    private final ArrayList<DocumentModel> data = new ArrayList<>();
    /**
     * Paths ticked so far, in the order they were ticked.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "DOCUMENT_PICKER_SCREEN", Boolean.FALSE);
        setContentView(R.layout.activity_file_document);
        initPNBToolBar("", true, true, false, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText("Select documents");
        initGetIntent();
        initView();
        loadDocuments();
    }

    /**
     * Without extras the screen still allows the default count, with no caller to return to and no
     * child id.
     */
    private void initGetIntent() {
        Bundle bundle = getIntent().getExtras();
        selectCount = DEFAULT_SELECT_COUNT;
        if (bundle != null) {
            // The default applies only when the key is absent. A zero or negative count passed in
            // is kept, and every tick is then refused.
            selectCount = bundle.getInt("SELECTCOUNT", DEFAULT_SELECT_COUNT);
            isComingFrom = bundle.getBoolean("coming_from", false);
            // The locker home and the claim screen send the child id as text, the folder list
            // as a number; either way it goes on as text.
            Object child = bundle.get("childId");
            // Null when absent, and passed on as null to PostDocumentActivity.
            childId = child == null ? null : String.valueOf(child);
        }
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        tvSelectedCount = findViewById(R.id.tvSelectedCount);
        tvEmpty = findViewById(R.id.tvEmpty);
        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same list, so refills of data show after a notify call and need
        // no new adapter.
        adapter = new FileDocumentAdapter(this, data);
        rv.setAdapter(adapter);
        tvEmpty.setVisibility(View.GONE);
        // Done starts disabled and is enabled only once something is ticked.
        updateSelectedCount();
    }

    /**
     * Searches the device for documents, as the forum's document picker does, and fills the list.
     */
    private void loadDocuments() {
        onDocumentsLoaded(Utils.readTextFile(this));
    }

    /**
     * Only the files that exist and can be read are kept, and they stay in the found order.
     */
    private void onDocumentsLoaded(ArrayList<DocumentModel> found) {
        data.clear();
        for (DocumentModel model : found) {
            // Files that vanished or cannot be read are not offered.
            File file = new File(model.getPath());
            if (file.isFile() && file.canRead()) {
                data.add(model);
            }
        }
        // Needed because the list was changed in place under the adapter.
        adapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("No documents found on this device.");
        } else {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Ticks or unticks the document at the position. Ticking beyond the allowed count is refused
     * with a message.
     */
    private void onDocumentClicked(int position) {
        // getAdapterPosition gives -1 while a row has no settled position, so such taps are
        // ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        String path = data.get(position).getPath();
        // Selection is keyed by path, so rows sharing a path tick and untick together.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (selectedPaths.size() >= selectCount) {
            // For example, a count of 1 gives "You can select up to 1 file." and a count of 3
            // gives "... 3 files."
            Toast.makeText(this, selectCount <= 0 ? "No more files can be added."
                    : "You can select up to " + selectCount + (selectCount == 1 ? " file." : " files."), Toast.LENGTH_SHORT).show();
        } else {
            selectedPaths.add(path);
        }
        // Rebinding also resets a tick box that was tapped past the limit.
        adapter.notifyItemChanged(position);
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        // For example, "2/10 selected". Math.max shows a negative count as 0.
        tvSelectedCount.setText(selectedPaths.size() + "/" + Math.max(selectCount, 0) + " selected");
        btnDone.setEnabled(!selectedPaths.isEmpty());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            onDone();
        }
    }

    private void onDone() {
        // Done is disabled while nothing is ticked, so this guard only repeats that rule.
        if (selectedPaths.isEmpty()) {
            Toast.makeText(this, "Please select a document.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The arrays keep the order of ticking, and each type sits at the index of its path.
        String[] filePaths = selectedPaths.toArray(new String[0]);
        String[] fileTypes = new String[filePaths.length];
        for (int i = 0; i < filePaths.length; i++) {
            fileTypes[i] = getFileType(filePaths[i]);
        }
        Utils.PnBLog(TAG, " selected " + selectedPaths);

        // The caller receives the result only if it started this screen for a result.
        if (isComingFrom) {
            Intent result = new Intent();
            result.putExtra("FILEPATH", filePaths);
            result.putExtra("FILETYPE", fileTypes);
            setResult(RESULT_OK, result);
        } else {
            Intent intent = new Intent(this, PostDocumentActivity.class);
            intent.putExtra("childId", childId);
            intent.putExtra("FILEPATH", filePaths);
            intent.putExtra("FILETYPE", fileTypes);
            startActivity(intent);
        }
        // The screen closes on both paths, so the picked files are handed over only once.
        finish();
    }

    /**
     * "image" for a picture (png, jpg, jpeg), which the callers upload as an image; otherwise the
     * lower-case extension, e.g. "pdf".
     */
    static String getFileType(String path) {
        // The last dot wins, and a name without a dot gives "". For example, "report.Final.PDF"
        // gives "pdf" and "a.tar.gz" gives "gz".
        int dot = path.lastIndexOf('.');
        // Locale.US keeps lower-casing the same on every device locale, for example with Turkish
        // dotted and dotless i.
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        if (extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg")) {
            return "image";
        }
        return extension;
    }

    /**
     * One row per document: its name, its type and a tick box showing whether it is picked.
     */
    private class FileDocumentAdapter extends RecyclerView.Adapter<FileDocumentAdapter.FileDocumentVH> {

        private final Context context;
        private final ArrayList<DocumentModel> items;

        /**
         * items is the activity's data list itself, not a copy.
         */
        FileDocumentAdapter(Context context, ArrayList<DocumentModel> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public FileDocumentVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_file_document_item, parent, false);
            return new FileDocumentVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull FileDocumentVH holder, int position) {
            DocumentModel model = items.get(position);
            holder.tvName.setText(model.getName());
            // Locale.US for the same reason as in getFileType.
            holder.tvType.setText(model.getType() == null ? "" : model.getType().toUpperCase(Locale.US));
            // Views are recycled, so the tick is set from selectedPaths on every bind rather than
            // left from an earlier row.
            holder.cbSelect.setChecked(selectedPaths.contains(model.getPath()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class FileDocumentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout llMain;
            TextView tvName, tvType;
            CheckBox cbSelect;

            FileDocumentVH(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                tvName = itemView.findViewById(R.id.tvName);
                tvType = itemView.findViewById(R.id.tvType);
                cbSelect = itemView.findViewById(R.id.cbSelect);
                // The box only shows the state; the row (and the box) toggle it through the
                // activity, which enforces the count.
                llMain.setOnClickListener(this);
                cbSelect.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                onDocumentClicked(getAdapterPosition());
            }
        }
    }
}
