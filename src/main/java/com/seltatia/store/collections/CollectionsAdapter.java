/*
 * Lists StoreCollection rows in a RecyclerView. setItems swaps in a new list and redraws.
 * onCreateViewHolder inflates a row and wraps it in StyleViewHolder, whose constructor binds the
 * views and attaches a click handler. onBindViewHolder fills the image, title, subtitle and a
 * pluralized item count for the row at that position. A click reads the same list and passes
 * position and collection to the listener given at construction, so rows and clicks always index
 * the list setItems last stored.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrevo.beta.R;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.ColorBorderTransform;

import java.util.Collections;
import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface OnItemClickListener {
    void onItemClick(int position, StoreCollection style);
  }

  private Activity activity;
  private OnItemClickListener itemClickListener;
  /**
   * Starts empty, so getItemCount is 0 and nothing is bound until setItems is called.
   */
  private List<StoreCollection> collections = Collections.emptyList();

  public CollectionsAdapter(Activity activity, OnItemClickListener itemClickListener) {
    this.activity = activity;
    this.itemClickListener = itemClickListener;
  }

  /**
   * Glide loads the URL asynchronously and writes into holder.collectionImage when done, so a
   * recycled holder gets its image replaced by the next bind.
   */
  private void bindCollection(StoreCollection collection, StyleViewHolder holder) {
    Glide.with(activity)
      .a(collection.getImageUrl())
      .a(new ColorBorderTransform(ContextCompat.c(activity, R.color.white_3), 0))
      .c()
      .a(holder.collectionImage);
  }


  class StyleViewHolder extends RecyclerView.ViewHolder {
    View rootView;

    @BindView(R.id.collection_image)
    ImageView collectionImage;

    @BindView(R.id.collection_title)
    TextView collectionTitle;

    @BindView(R.id.collection_subtitle)
    TextView collectionSubtitle;

    @BindView(R.id.collection_size)
    TextView collectionSize;

    private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int position = e();
        // The list is read at click time, not captured at bind time, so after setItems the click
        // resolves against the new list.
        StoreCollection collection = collections.get(position);
        itemClickListener.onItemClick(position, collection);
      }
    };

    StyleViewHolder(View itemView) {
      super(itemView);
      this.rootView = itemView;
      // Binding must happen before the listener is set and before onBindViewHolder touches the
      // view fields, which stay null until then.
      ButterKnife.bind(this, itemView);
      itemView.requestLayout();

      itemView.setOnClickListener(clickListener);
    }
  }


  @Override
  public int getItemCount() {
    return collections.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
    View view = activity.getLayoutInflater().inflate(R.layout.store_collection_details_item, group, false);
    return new StyleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    StyleViewHolder holder = (StyleViewHolder) viewHolder;
    StoreCollection collection = collections.get(position);

    bindCollection(collection, holder);
    holder.collectionTitle.setText(collection.getTitle());
    holder.collectionSubtitle.setText(collection.getSubtitle());

    // The size is passed twice, once to pick the plural form and once as the format argument; for
    // 1 item the singular form is used, and for 5 items the plural form is filled with 5.
    int size = collection.getItems().size();
    holder.collectionSize.setText(activity.getResources().getQuantityString(R.plurals.store_collection_size, size, size));
  }

  public void setItems(List<StoreCollection> collections) {
    // The list is kept as given, so later changes by the caller show up here only after another
    // notifyDataSetChanged.
    this.collections = collections;
    notifyDataSetChanged();
  }
}
