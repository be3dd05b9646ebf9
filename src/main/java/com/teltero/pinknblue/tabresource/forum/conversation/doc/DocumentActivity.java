/*
 * Lets the user pick one document from a list supplied by the caller and returns the choice as an
 * activity result. The list arrives inside a bundle extra, the adapter is built on it in
 * initGetIntent, and taps come back through OnDocumentItemClicked with a position into that same
 * list. Only pdf, txt, docx and doc are accepted; picking any other type shows a toast and keeps
 * the screen open.
 */
package com.teltero.pinknblue.tabresource.forum.conversation.doc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;

import java.util.ArrayList;

public class DocumentActivity extends BaseActivity implements DocumentActivityAdapter.onDocumentItemClick {

    private RecyclerView rv;
    private DocumentActivityAdapter adapter;
    /**
     * Starts empty so that an intent without the bundle leaves the screen showing an empty list.
     */
    private ArrayList<DocumentModel> data = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);

        initPNBToolBar("", true, true, false, true, true, false);

        initGetIntent();
    }

    private void initGetIntent() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null)
        data = (ArrayList<DocumentModel>) bundle.getSerializable("data");

        /*
            Find ID's
         */
        rv          = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        adapter = new DocumentActivityAdapter(this, data, this);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnDocumentItemClicked(final int position) {
         final DocumentModel model = data.get(position);

        // Every accepted type returns the same two extras, type and path, with RESULT_OK and then
        // finishes. The comparison is case-sensitive, so "PDF" falls through to the toast, and
        // TextUtils.equals treats a null type as unmatched too.
        if(TextUtils.equals(model.getType(), "pdf")){
            Intent intent = new Intent();
            intent.putExtra("type", model.getType());
            intent.putExtra("path", model.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
        else if(TextUtils.equals(model.getType(), "txt")){
            Intent intent = new Intent();
            intent.putExtra("type", model.getType());
            intent.putExtra("path", model.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
        else if(TextUtils.equals(model.getType(), "docx")){
            Intent intent = new Intent();
            intent.putExtra("type", model.getType());
            intent.putExtra("path", model.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
        else if(TextUtils.equals(model.getType(), "doc")){
            Intent intent = new Intent();
            intent.putExtra("type", model.getType());
            intent.putExtra("path", model.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            Toast.makeText(this, "We are not support this type of doc", Toast.LENGTH_SHORT).show();
        }
    }
}
