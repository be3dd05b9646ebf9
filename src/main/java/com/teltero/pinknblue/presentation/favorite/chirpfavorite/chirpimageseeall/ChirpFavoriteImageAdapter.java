/*
 * Grid or list of favorite chirp images, each row showing a file already stored under the
 * "/PinknBlu" directory path named by the model's image key. Unlike the other image adapters, it
 * starts no download, so it shows only files already present locally. Clicks go through
 * ChirpFavoriteImageVH to the onImageItemClickAll listener as adapter positions.
 */
package com.teltero.pinknblue.presentation.favorite.chirpfavorite.chirpimageseeall;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class ChirpFavoriteImageAdapter extends RecyclerView.Adapter<ChirpFavoriteImageVH> {

    Context context;
    ArrayList<FaChirpImageModelAll> data;
    onImageItemClickAll listener;


    public interface onImageItemClickAll {

        void OnImageItemClickedAll(int position);

    }

    public ChirpFavoriteImageAdapter(Context context, ArrayList<FaChirpImageModelAll> data, onImageItemClickAll listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChirpFavoriteImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chirp_image_see_all, parent, false);
        return new ChirpFavoriteImageVH(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChirpFavoriteImageVH holder, int position) {
        FaChirpImageModelAll faChirpImageModel = data.get(position);

        // A null image key concatenates to the file name "null", which normally does not exist, so
        // no image is set.
        File mediaFile = new File(Utils.makeNewDirectory("/PinknBlu") + "/" + faChirpImageModel.getImage());

        // Only a file already on disk is shown; the adapter never fetches a missing one.
        if (mediaFile.exists()) {
            holder.sdv.setImageURI(Uri.fromFile(mediaFile));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
