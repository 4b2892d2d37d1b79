/*
 * Fills a grid of album items, binding each cell through a data-binding layout, showing a mark on
 * selected items and starting a thumbnail task for the item's URI. Cells are recycled by storing
 * the binding object in the root view's tag, so a reused view skips inflation and lookup. Before
 * the task starts, the image is cleared and the progress view is shown. The task then receives the
 * image, progress and text views together with a width taken from Util.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.AlbumThumbnailImageCache;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewCameraRollGridItemLayoutBinding;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.AlbumDataModel;

import java.util.ArrayList;

/**
 * CameraRollGridAdapter
 * 
 * カメラロールグリッドアダプタ
 * 
 *
 */
public class CameraRollGridAdapter extends ArrayAdapter<AlbumDataModel> {
    /**
     * Context used for the inflater and handed to each thumbnail task.
     */
    private Context mContext;

    /**
     * CameraRollGridAdapter
     * 
     * カメラロールグリッドアダプタ
     * 
     * @param context
     * @param resourceId
     * @param data
     */
    public CameraRollGridAdapter(Context context, int resourceId, ArrayList<AlbumDataModel> data){
        // ArrayAdapter keeps the given list and serves getCount and getItem from it, so changes to
        // that list show after the adapter is notified.
        super(context, resourceId, data);
        this.mContext = context;
    }

    /**
     * カウント取得
     * 
     * @return 次の呼び出しがgetItem(int)が有効なアイテム数
     */
    @Override
    public int getCount() {
    	return super.getCount();
    }

    /**
     * ビュー取得
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
    	View view;
        ViewCameraRollGridItemLayoutBinding binding;

		if (convertView == null) {
			binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_camera_roll_grid_item_layout, parent, false);
			view=binding.getRoot();
			view.setTag(binding);	//再利用のために取っておく
		} else {
			view=convertView;
			binding = (ViewCameraRollGridItemLayoutBinding)view.getTag();
		}

        // A selected item gets the select_image drawable. An unselected one has its bitmap cleared
        // and is hidden, so a recycled cell does not keep the mark of an earlier position.
        if(getItem(position).isSelectFlag()){
        	binding.selectImage.setImageResource(R.drawable.select_image);
        	binding.selectImage.setVisibility(View.VISIBLE);
        }else{
			binding.selectImage.setImageBitmap(null);
        	binding.selectImage.setVisibility(View.GONE);
        }

        //サムネイル画像
        Bitmap bm = AlbumThumbnailImageCache.getImage(getItem(position).getUri());

        //工事中
        if(bm == null){
	        binding.textLayout.setVisibility(View.GONE);
	        binding.imageLayout.setVisibility(View.GONE);
	        binding.downloadProgress.setVisibility(View.VISIBLE);
        } else {
	        binding.textLayout.setVisibility(View.GONE);
	        binding.imageLayout.setVisibility(View.VISIBLE);
	        binding.downloadProgress.setVisibility(View.GONE);
        }

    // 下の3行を消せばもとのコードに戻る
    binding.textLayout.setVisibility(View.GONE);
	binding.imageLayout.setVisibility(View.GONE);
	binding.downloadProgress.setVisibility(View.VISIBLE);
        // Clearing the bitmap stops a recycled cell from showing the previous item's picture while
        // the new thumbnail is produced.
        binding.cameraRollImage.setImageBitmap(null);

        //tagにuriを設定しておく（スクロールによる画像ずれ防止のため）
        binding.cameraRollImage.setTag(getItem(position).getUri());

      //サムネイル生成タスクの実行
      Util.createTmbTask task = new Util.createTmbTask(mContext, binding.cameraRollImage, Util.getTmbWidthSize(mContext), binding.imageLayout, binding.downloadProgress, binding.textLayout);
      task.execute(new String[]{getItem(position).getUri()});

      System.gc();

        return view;
    }

}
