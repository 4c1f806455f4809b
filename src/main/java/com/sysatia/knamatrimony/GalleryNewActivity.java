/*
 * Shows another member's photos, read from a serialized ProfilesModel passed in the "Imges" extra,
 * under a title made of the "Name" and "MatrimonyID" extras. showImages rebuilds the photo column
 * from any list it is given, so a subclass can call it again with images it fetches itself.
 */
package com.sysatia.knamatrimony;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;

import java.util.List;

/**
 * Shows the album of the member in the "Imges" extra, titled with "Name" and "MatrimonyID".
 */
public class GalleryNewActivity extends AppCompatActivity {

    TextView tv_title, tv_no_images;
    LinearLayout layout_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_new);
        tv_title = (TextView) findViewById(R.id.text_title);
        tv_no_images = (TextView) findViewById(R.id.text_no_matches);
        layout_images = (LinearLayout) findViewById(R.id.layout_gallery);

        ProfilesModel profilesModel = (ProfilesModel) getIntent().getSerializableExtra("Imges");
        // If either extra is absent, the concatenation prints "null" in its place.
        tv_title.setText(getIntent().getStringExtra("Name") + " ( " + getIntent().getStringExtra("MatrimonyID") + " )");
        showImages(profilesModel == null ? null : profilesModel.getGalleryImages());
    }

    /**
     * Clears the old views first, so each call replaces the column. A null or empty list shows the
     * no-images text. Each image gets a full-width view whose height follows its aspect ratio
     * through adjustViewBounds, while Picasso loads it behind the placeholder.
     */
    void showImages(List<GalleryImages> galleryImages) {
        layout_images.removeAllViews();
        tv_no_images.setVisibility(galleryImages == null || galleryImages.isEmpty() ? View.VISIBLE : View.GONE);
        if (galleryImages == null) {
            return;
        }
        for (GalleryImages galleryImage : galleryImages) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            layout_images.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Picasso.get().load(galleryImage.getImage()).placeholder(R.drawable.load).into(imageView);
        }
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }
}
