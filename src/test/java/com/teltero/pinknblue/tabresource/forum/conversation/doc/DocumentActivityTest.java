/*
 * Checks that a forum comment can carry a document from the phone. A PDF is written to the public
 * downloads folder, picked through the attachment sheet's document picker, uploaded, posted with
 * the comment text, and then opened in the web document viewer from the comment. A second test
 * opens another picker over the first and closes it, then checks that the first picker still
 * returns the tapped file's path. phoneWithAFeedingChart prepares the phone through
 * phoneWithPhotos before adding the PDF.
 */
package com.teltero.pinknblue.tabresource.forum.conversation.doc;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.ForumTest;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment with a document from the phone (the attachment sheet's "Document"), opened in its viewer. */
public class DocumentActivityTest extends ForumTest {

    @Test
    public void aDocumentFromThePhoneIsUploadedPostedAndOpensInTheViewer() throws Exception {
        ForumConversationActivity conversation = topicFromHome("Nutrition & food (1)", "Which first foods did your baby love?");
        File chart = phoneWithAFeedingChart();
        // A one-byte mp3 is placed next to the chart so the picker's list can be checked for
        // leaving it out.
        Files.write(new File(chart.getParentFile(), "song.mp3").toPath(), new byte[]{1});

        ((EditText) conversation.findViewById(R.id.etComment)).setText("Our paediatrician's chart");
        tap(conversation.findViewById(R.id.ivAttachment));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llDoc));
        DocumentActivity documents = (DocumentActivity) follow(conversation);
        // only the documents the forum takes are offered
        assertEquals(Arrays.asList("Feeding chart.pdf", "pdf"), listTexts(documents));
        tap(row(documents, "Feeding chart.pdf"));
        // returnTo passes the picker's result back to the conversation, which then uploads the
        // file and posts the comment.
        returnTo(conversation, documents);

        waitUntil("the comment", () -> listTexts(conversation).contains("Our paediatrician's chart"));
        // The attachment of the first forum_comment record on the backend describes the uploaded
        // PDF.
        JsonObject media = backendRecords("forum_comment").get(0).getAsJsonArray("attachment").get(0).getAsJsonObject();
        assertEquals(57, media.get("media_type").getAsInt());
        String key = media.get("path").getAsString();
        // The storage key falls under "images/" and ends with the original file name. The key is
        // printed as the failure message.
        assertTrue(key, key.startsWith("images/") && key.endsWith("Feeding chart.pdf"));
        // The uploaded object is found as a local file by bucket name and key, so its bytes can be
        // compared with the chart.
        File stored = TransferUtility.objectFile(app, Utils.getBucketName(), key);
        // The upload runs off the main thread, so the test waits until the file exists.
        waitUntil("the upload", stored::isFile);
        assertArrayEquals(Files.readAllBytes(chart.toPath()), Files.readAllBytes(stored.toPath()));

        // the document opens in the web viewer of documents (the test starts no outside page)
        View comment = row(conversation, "Our paediatrician's chart");
        tap(comment.findViewById(R.id.flComment));
        Intent viewer = shadowOf(conversation).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), viewer.getComponent().getClassName());
        String url = viewer.getStringExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL);
        // The viewer URL embeds the stored key after the viewer's url parameter.
        assertTrue(url, url.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=") && url.endsWith(key));
        // The default is true, so a missing extra makes the check fail instead of passing on
        // false.
        assertFalse(viewer.getBooleanExtra(BlogWebViewActivity.FROM_BLOG, true));
    }

    @Test
    public void aPickerTakesItsOwnTapAfterAnotherPickerWasOpenedAndClosed() throws Exception {
        ForumConversationActivity conversation = topicFromHome("Nutrition & food (1)", "Which first foods did your baby love?");
        File chart = phoneWithAFeedingChart();

        tap(conversation.findViewById(R.id.ivAttachment));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llDoc));
        DocumentActivity documents = (DocumentActivity) follow(conversation);
        // a second picker (from another conversation) is opened and closed with back
        launch(DocumentActivity.class, documents.getIntent()).onBackPressed();
        // The tap on the first picker must still be handled after the second picker has been
        // closed with back.
        tap(row(documents, "Feeding chart.pdf"));
        // Picking a file finishes the picker, and the chosen file's absolute path goes back under
        // the "path" extra.
        assertTrue(documents.isFinishing());
        assertEquals(chart.getPath(), shadowOf(documents).getResultIntent().getStringExtra("path"));
    }

    /** The phone's downloads hold a feeding chart (a PDF). */
    private File phoneWithAFeedingChart() throws Exception {
        phoneWithPhotos();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The downloads folder may not exist in test storage yet, so it is created first; the
        // result of mkdirs is not checked.
        downloads.mkdirs();
        File chart = new File(downloads, "Feeding chart.pdf");
        // The bytes start with a PDF header, and these same bytes are compared with the upload
        // later.
        Files.write(chart.toPath(), "%PDF-1.4 feeding chart".getBytes("UTF-8"));
        return chart;
    }
}
