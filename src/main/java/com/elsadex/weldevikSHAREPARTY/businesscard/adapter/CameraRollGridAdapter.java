/*
 * Fills a camera-roll grid with album thumbnails: each cell reuses its binding through the view
 * tag, shows a selection mark when the item is flagged, and starts a Util.createTmbTask for the
 * item's URI. The cell is put into its loading state before the task runs. The task is handed the
 * image, text and progress layouts along with the thumbnail width from Util.getTmbWidthSize.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.AlbumThumbnailImageCache;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.AlbumDataModel;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewCameraRollGridItemLayoutBinding;

import java.util.ArrayList;

public class CameraRollGridAdapter extends ArrayAdapter<AlbumDataModel> {
    /**
     * mContext GridViewのコンテキスト
     */
    private Context mContext;

    public CameraRollGridAdapter(Context context, int resourceId, ArrayList<AlbumDataModel> array) {
        super(context, resourceId, array);
        mContext = context;
    }

    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, so the count is simply the number of album items.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCameraRollGridItemLayoutBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_camera_roll_grid_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewCameraRollGridItemLayoutBinding)convertView.getTag();
        }

        // Selection state is set on every call, including the clearing branch, because a recycled
        // cell may still carry another item's mark.
        if (getItem(position).isSelectFlag()) {
            binding.selectImage.setImageResource(R.drawable.select_image);
            binding.selectImage.setVisibility(View.VISIBLE);
        } else {
            binding.selectImage.setImageBitmap(null);
            binding.selectImage.setVisibility(View.GONE);
        }

        // キャッシュがない場合は、ダウンロード中を表示
        if (AlbumThumbnailImageCache.getImage(getItem(position).getUri()) == null) {
            // テキストは非表示
            binding.textLayout.setVisibility(View.GONE);

            // イメージは非表示
            binding.imageLayout.setVisibility(View.GONE);

            // ダウンロード中は表示
            binding.downloadProgress.setVisibility(View.VISIBLE);
        } else {
            // テキストは非表示
            binding.textLayout.setVisibility(View.GONE);

            // イメージは表示
            binding.imageLayout.setVisibility(View.VISIBLE);

            // ダウンロード中は非表示
            binding.downloadProgress.setVisibility(View.GONE);
        }

        // 最初はダウンロード中の状態で実行
        // テキストは非表示
        binding.textLayout.setVisibility(View.GONE);

        // イメージは非表示
        binding.imageLayout.setVisibility(View.GONE);

        // ダウンロード中は表示
        binding.downloadProgress.setVisibility(View.VISIBLE);

        // まず、イメージのリセット
        binding.cameraRollImage.setImageBitmap(null);

        // Before this line every cell is left in the loading state with its bitmap cleared,
        // whatever the cache lookup found, so a recycled cell does not show the previous item's
        // picture. The tag then records which URI this image view belongs to.
        binding.cameraRollImage.setTag(getItem(position).getUri());

        // アルバムからデータを読み込む
        Util.createTmbTask task = new Util.createTmbTask(mContext, binding.cameraRollImage, Util.getTmbWidthSize(mContext),
                binding.imageLayout, binding.downloadProgress, binding.textLayout);
        // A new task is started on every getView call, with the current item's URI as its only
        // argument.
        task.execute(new String[]{getItem(position).getUri()});
        System.gc();

        return convertView;
    }
}
