/*
 * Robolectric tests for the Kidcoins claim form, opened from the Kid Coins screen that
 * KidCoinsTest provides along with signIn and the fake backend. A claim is typed into the form,
 * given a receipt from the document picker or the camera, and submitted; the backend keeps each
 * posted claim under "kc_claim", and the receipt is stored as an object in the pnb-media bucket.
 * The form is checked field by field before anything is sent, and an order already claimed is
 * refused while the form stays open.
 */
package com.teltero.pinknblue.activity.loyaltypoints.klaimkidcoins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.FileDocumentActivity;
import com.teltero.pinknblue.activity.loyaltypoints.KidCoinsTest;
import com.teltero.pinknblue.activity.loyaltypoints.kcreceipt.KCReceiptSuccessfullyActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claiming Kid Coins for a purchase, with its receipt, from the Kid Coins screen. */
public class ClaimKidCoinsActivityTest extends KidCoinsTest {

    /**
     * The form is ready once the partner spinner holds five entries: the "Select the learning
     * partner" hint at index 0 and four partners.
     */
    private ClaimKidCoinsActivity openClaim(KidsCoinListActivity coins) throws Exception {
        ClaimKidCoinsActivity claim = (ClaimKidCoinsActivity) open(coins, "Claim Kidcoins");
        Spinner partners = claim.findViewById(R.id.spinnerLearningPartner);
        waitUntil("the learning partners", () -> partners.getAdapter() != null && partners.getAdapter().getCount() == 5);
        return claim;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Upload receipt, "Upload document", and the file the document picker hands back. */
    private File attachReceipt(ClaimKidCoinsActivity claim) throws Exception {
        // A small file in the app's files directory, starting with the PDF signature bytes, serves
        // as the receipt.
        File receipt = new File(app.getFilesDir(), "receipt-0042.pdf");
        Files.write(receipt.toPath(), new byte[]{'%', 'P', 'D', 'F', 1, 2, 3});
        // Storage and camera permissions are granted before the chooser opens, as it offers both
        // the camera and files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(claim.findViewById(R.id.btnUploadReceipt));
        // The chooser dialog's Upload document option starts the document picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadDocumentLinLay).performClick();
        Intent picker = shadowOf(claim).getNextStartedActivity();
        assertEquals(FileDocumentActivity.class.getName(), picker.getComponent().getClassName());
        // The picker hands back parallel one-element arrays of paths and file types.
        shadowOf(claim).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("FILEPATH", new String[]{receipt.getPath()}).putExtra("FILETYPE", new String[]{"document"}));
        // The form shows the attached file's name without its extension.
        assertTrue(visibleTexts(claim).contains("receipt-0042"));
        return receipt;
    }

    @Test
    public void aShoppingClaimWithItsReceiptIsSubmittedForReview() throws Exception {
        signIn();
        KidsCoinListActivity coins = openKidCoins();
        ClaimKidCoinsActivity claim = openClaim(coins);
        type(claim, R.id.etEmail, "priya@mail.example");
        type(claim, R.id.etMobileNumber, "9876543210");
        type(claim, R.id.etKidsName, "Asha");
        type(claim, R.id.etOrderId, "OD4211");
        type(claim, R.id.etAmountPaid, "1200");
        File receipt = attachReceipt(claim);
        tap(claim.findViewById(R.id.btnSubmit));
        // Submitting uploads the receipt and posts the claim; the wait ends once the backend holds
        // one claim.
        waitUntil("the claim", () -> records("kc_claim").size() == 1);

        JsonObject sent = records("kc_claim").get(0);
        assertEquals("Shopping", sent.get("claim_type_name").getAsString());
        assertEquals("OD4211", sent.get("order_id").getAsString());
        assertEquals("1200", sent.get("paid_amount").getAsString());
        // A shopping claim earns half the amount paid: 1200 gives 600 Kidcoins, and it starts as
        // Pending.
        assertEquals(600, sent.get("loyalty_point").getAsInt());
        assertEquals("Pending", sent.get("status").getAsString());
        String key = sent.get("file_name").getAsString();
        // The object key sits under resources/kidscoin/invocies/ and ends with the file name
        // without its hyphen, receipt0042.pdf.
        assertTrue(key, key.startsWith("resources/kidscoin/invocies/") && key.endsWith("receipt0042.pdf"));
        File uploaded = com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility.objectFile(app, "pnb-media", key);
        waitUntil("the receipt on S3", uploaded::isFile);
        // The stored object must hold the same bytes as the file picked.
        assertArrayEquals(Files.readAllBytes(receipt.toPath()), Files.readAllBytes(uploaded.toPath()));

        // The receipt screen starts only after the upload and the claim are done, hence the wait.
        waitUntil("the receipt screen", () -> shadowOf(claim).peekNextStartedActivity() != null);
        Intent next = shadowOf(claim).getNextStartedActivity();
        KCReceiptSuccessfullyActivity done = launch(KCReceiptSuccessfullyActivity.class, next);
        assertTrue(visibleTexts(done).containsAll(List.of("Your claim is submitted",
                "Need help ? Email us at kidcoins@app.example")));
        tap(done.findViewById(R.id.btnGoToHome));
        // The receipt screen's result is handed back by hand; Go to home makes the form finish
        // with RESULT_OK.
        shadowOf(claim).receiveResult(next, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertTrue(claim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
    }

    @Test
    public void aReceiptPhotographedWithTheCameraIsUploadedAsTheCameraSavedIt() throws Exception {
        cameraAppFor(MediaStore.ACTION_IMAGE_CAPTURE);
        signIn();
        ClaimKidCoinsActivity claim = openClaim(openKidCoins());
        type(claim, R.id.etEmail, "priya@mail.example");
        type(claim, R.id.etMobileNumber, "9876543210");
        type(claim, R.id.etOrderId, "OD4211");
        type(claim, R.id.etAmountPaid, "1200");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(claim.findViewById(R.id.btnUploadReceipt));
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhotoLinLay).performClick();
        Intent capture = shadowOf(claim).getNextStartedActivity();
        // The capture intent names, through EXTRA_OUTPUT, the file the camera must write.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The photo bytes are written to the app's external Pictures directory under the last path
        // segment of that address, as the camera would save them.
        Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), photo);
        // The camera returns no data, so the form must read the photo from the file it named.
        shadowOf(claim).receiveResult(capture, Activity.RESULT_OK, null);
        tap(claim.findViewById(R.id.btnSubmit));
        waitUntil("the claim", () -> records("kc_claim").size() == 1);
        File uploaded = com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility.objectFile(app, "pnb-media",
                records("kc_claim").get(0).get("file_name").getAsString());
        waitUntil("the receipt on S3", uploaded::isFile);
        // The upload must hold exactly the bytes the camera saved.
        assertArrayEquals(photo, Files.readAllBytes(uploaded.toPath()));
    }

    @Test
    public void aLearningClaimNamesThePartnerCourseAndDate() throws Exception {
        signIn();
        ClaimKidCoinsActivity claim = openClaim(openKidCoins());
        // Choosing Learning shows the partner spinner instead of the shopping fields.
        claim.findViewById(R.id.rbLearning).performClick();
        assertTrue(claim.findViewById(R.id.llSpinnerLearningPartner).isShown());
        type(claim, R.id.etEmail, "priya@mail.example");
        type(claim, R.id.etMobileNumber, "9876543210");
        Spinner partners = claim.findViewById(R.id.spinnerLearningPartner);
        assertEquals("Select the learning partner", partners.getAdapter().getItem(0));
        // Index 2 is the second partner after the hint, Cuemath.
        partners.setSelection(2);
        later(1);
        type(claim, R.id.etNameOfPurchasedCourses, "Scratch for kids");
        type(claim, R.id.etAmountPaid, "2000");
        tap(claim.findViewById(R.id.btnSubmit));
        // With no purchase date the form refuses to submit.
        assertEquals("Please enter purchase course date", ShadowToast.getTextOfLatestToast());
        tap(claim.findViewById(R.id.llNameOfPurchasedCourses));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 10 is November: shown as 5-11-2026 and sent as
        // 2026-11-5, with no zero padding.
        picker.updateDate(2026, 10, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the date", () -> visibleTexts(claim).contains("5-11-2026"));
        tap(claim.findViewById(R.id.btnSubmit));
        waitUntil("the claim", () -> records("kc_claim").size() == 1);
        JsonObject sent = records("kc_claim").get(0);
        assertEquals("Cuemath", sent.get("learning_partner").getAsString());
        assertEquals("Scratch for kids", sent.get("course_name").getAsString());
        assertEquals("2026-11-5", sent.get("purchase_date").getAsString());
        // A learning claim earns the full amount: 2000 paid gives 2000 Kidcoins.
        assertEquals(2000, sent.get("loyalty_point").getAsInt());
    }

    @Test
    public void aClaimIsNotSentUntilTheFormIsComplete() throws Exception {
        signIn();
        ClaimKidCoinsActivity claim = openClaim(openKidCoins());
        // Each step types its value into fields[i] and then expects the message for the next
        // missing or wrong field; step 0 types nothing and submits the empty form. For example
        // step 3 types "98765" into the mobile number and expects the ten-digit message.
        String[][] steps = {
                {"", "Please enter email"},
                {"priya@mail", "Please enter a valid email"},
                {"priya@mail.example", "Please enter number"},
                {"98765", "Please enter correct 10 digit mobile number"},
                {"9876543210", "Please enter order id"},
                {"OD4211", "Please enter paid amount"},
                {"1200", "Please upload receipt"},
        };
        int[] fields = {0, R.id.etEmail, R.id.etEmail, R.id.etMobileNumber, R.id.etMobileNumber, R.id.etOrderId,
                R.id.etAmountPaid};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                type(claim, fields[i], steps[i][0]);
            }
            tap(claim.findViewById(R.id.btnSubmit));
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submissions reached the claim endpoint.
        assertTrue(!backend.log.contains("POST /claimpoint"));
    }

    @Test
    public void anOrderAlreadyClaimedIsRefusedAndTheFormStaysOpen() throws Exception {
        signIn();
        // An approved claim for the same parent and order is stored before the form opens, so the
        // backend already holds it when the new claim arrives.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("user_id", parent.id);
        earlier.addProperty("order_id", "OD4211");
        earlier.addProperty("status", "Approved");
        synchronized (backend.state) {
            backend.state.records("kc_claim").add(earlier);
        }
        ClaimKidCoinsActivity claim = openClaim(openKidCoins());
        type(claim, R.id.etEmail, "priya@mail.example");
        type(claim, R.id.etMobileNumber, "9876543210");
        // The order id is typed in lower case, yet the claim is still refused.
        type(claim, R.id.etOrderId, "od4211");
        type(claim, R.id.etAmountPaid, "1200");
        attachReceipt(claim);
        tap(claim.findViewById(R.id.btnSubmit));
        // The latest dialog after submit is the progress dialog; the wait ends once the request
        // was made and that dialog has closed.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the server's answer", () -> backend.log.contains("POST /claimpoint") && !progress.isShowing());
        // Only the earlier claim is stored; the receipt screen never starts and the form does not
        // finish.
        assertEquals(1, records("kc_claim").size());
        assertTrue(!claim.isFinishing());
        assertEquals(null, shadowOf(claim).peekNextStartedActivity());
    }
}
