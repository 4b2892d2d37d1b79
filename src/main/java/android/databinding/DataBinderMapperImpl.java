/*
 * Chooses and constructs the binding object for a root view inflated from one of the app's
 * layouts, and converts between tag strings, layout ids and small integer ids for the data binding
 * library. getDataBinder switches on the layout id, reads the view's tag and creates the binding
 * class whose expected tag string equals it, throwing when the tag is missing or different.
 * getLayoutId works the other way, turning a tag string into its layout id through a hash table
 * held in a nested class. convertBrIdToString maps an index to a name through a one-entry array.
 * The switch and the table must agree: every tag the switch accepts is a key of the table, mapped
 * to the layout id of the case that accepts it.
 */
package android.databinding;

import android.view.View;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.databinding.ActivityMainBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ActivitySettingBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ActivityTermsBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogCameraRollPhotoRotationBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogDiagnosisCheckBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogPhotoRotationBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogSelectPhotoBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraBindingImpl;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraBindingV21Impl;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraRollBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentGalleryBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentGalleryDetailBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentMainBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentPreviewBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentQuestionBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentQuestionDetailBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentQuestionResultBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentSelectPhotoTypeBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.BusinessDialogCameraRollPhotoRotationBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessAlbumBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessAlbumDetailBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackDesignCameraBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackDesignMakeBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackDesignPreviewBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackListBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackPhotoEditBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessCameraBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessDialogSelectPhotoBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontCreateDesignListBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontDesignListBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontDesignMakeBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontPreviewBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessLastPreviewBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessPhotoEditBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessQrReaderBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessTopBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentNewBusinessFrontDesignMakeBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.NameplateDialogCameraRollPhotoRotationBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.NameplateDialogPhotoRotationBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.NameplateFragmentCameraBindingImpl;
import com.elsadex.weldevikSHAREPARTY.databinding.NameplateFragmentCameraBindingV21Impl;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessAlbumBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessBackListBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessColorSegmentBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessDesignListSegmentBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessFrontDesignListBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessFrontListBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewBusinessProfileColorBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewCameraRollGridItemLayoutBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewDialogWeldevikPasswordBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewGalleryGridItemLayoutBinding;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewRootLayoutBinding;

import java.util.HashMap;

/**
 * Holds no instance fields. Every method works only from its arguments and the two static tables
 * at the end, so a single instance can serve any number of calls in any order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has nothing to set up: the lookup tables live in static nested classes and are built on their
   * first use, not when this object is created.
   */
  public DataBinderMapperImpl() {
  }
  /**
   * Picks the binding class from two inputs that must agree: layoutId selects the case, and the
   * view's tag selects the class within it. Passing R.layout.activity_main with a view tagged
   * "layout/activity_terms_0" throws IllegalArgumentException rather than returning a terms
   * binding. An id with no case returns null without reading the tag. Any id that has a case calls
   * view.getTag(), so a null view then throws NullPointerException. bindingComponent is handed to
   * the binding constructor unchanged and is never inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants and no two may be equal, so each R.layout value
    // used below is distinct. Cases are matched by value, so their order in the switch does not
    // affect which one runs.
    switch(layoutId) {
      // Every case follows the same steps: read the tag once, reject a null tag, compare it with
      // the expected string or strings, and throw if none matches.
      case  R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          // A missing tag throws RuntimeException, while a wrong tag throws
          // IllegalArgumentException below. IllegalArgumentException is itself a RuntimeException,
          // so only a catch of the narrower type separates the two failures.
          throw new RuntimeException("view must have a tag");
        }
        // Calling equals on the literal rather than on the tag keeps the test well defined for any
        // tag object. String.equals returns false for a non-String tag such as an Integer, which
        // then falls through to the exception below instead of failing with ClassCastException.
        if("layout/activity_main_0".equals(tag)) {
          // Each call creates a new binding with new and nothing is cached, so two calls with the
          // same view return two distinct objects.
          return new ActivityMainBinding(bindingComponent, view);
        }
        // Reached only with a non-null tag that matched no expected string. The message appends
        // the tag through string concatenation, so the wrong value appears in the exception text.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // This layout is distinct from fragment_business_front_design_make further down and has its
      // own id and tag. A view tagged "layout/fragment_business_front_design_make_0" passed with
      // this id is rejected, because tags must match exactly.
      case  R.layout.fragment_new_business_front_design_make: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_new_business_front_design_make_0".equals(tag)) {
          return new FragmentNewBusinessFrontDesignMakeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_business_front_design_make is invalid. Received: " + tag);
      }
      case  R.layout.activity_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  R.layout.activity_terms: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_terms_0".equals(tag)) {
          return new ActivityTermsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
      }
      // affinity_dialog_camera_roll_photo_rotation, business_dialog_camera_roll_photo_rotation and
      // nameplate_dialog_camera_roll_photo_rotation each have their own case and tag. A view from
      // one of them is rejected under another one's layout id.
      case  R.layout.affinity_dialog_camera_roll_photo_rotation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_dialog_camera_roll_photo_rotation_0".equals(tag)) {
          return new AffinityDialogCameraRollPhotoRotationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_dialog_camera_roll_photo_rotation is invalid. Received: " + tag);
      }
      // A tag with extra whitespace or a different suffix, such as
      // "layout/affinity_dialog_diagnosis_check_1", fails this equals test and throws below.
      case  R.layout.affinity_dialog_diagnosis_check: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_dialog_diagnosis_check_0".equals(tag)) {
          return new AffinityDialogDiagnosisCheckBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_dialog_diagnosis_check is invalid. Received: " + tag);
      }
      case  R.layout.affinity_dialog_photo_rotation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_dialog_photo_rotation_0".equals(tag)) {
          return new AffinityDialogPhotoRotationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_dialog_photo_rotation is invalid. Received: " + tag);
      }
      case  R.layout.affinity_dialog_select_photo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_dialog_select_photo_0".equals(tag)) {
          return new AffinityDialogSelectPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_dialog_select_photo is invalid. Received: " + tag);
      }
      // One layout id with two accepted tags: "layout/affinity_fragment_camera_0" yields
      // AffinityFragmentCameraBindingImpl, and "layout-v21/affinity_fragment_camera_0" yields
      // AffinityFragmentCameraBindingV21Impl. The returned class is therefore decided by the tag
      // string, not by the id, and callers receive either one through the ViewDataBinding return
      // type.
      case  R.layout.affinity_fragment_camera: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The two string tests are exclusive, since a tag can equal at most one of them. Testing
        // the plain tag first therefore does not change the result, and the
        // nameplate_fragment_camera case tests them in the other order to the same effect.
        if("layout/affinity_fragment_camera_0".equals(tag)) {
          return new AffinityFragmentCameraBindingImpl(bindingComponent, view);
        }
        if("layout-v21/affinity_fragment_camera_0".equals(tag)) {
          return new AffinityFragmentCameraBindingV21Impl(bindingComponent, view);
        }
        // Any tag other than the two strings above ends here, including a v21 tag of a different
        // layout.
        throw new IllegalArgumentException("The tag for affinity_fragment_camera is invalid. Received: " + tag);
      }
      case  R.layout.affinity_fragment_camera_roll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_camera_roll_0".equals(tag)) {
          return new AffinityFragmentCameraRollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_camera_roll is invalid. Received: " + tag);
      }
      case  R.layout.affinity_fragment_gallery: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_gallery_0".equals(tag)) {
          return new AffinityFragmentGalleryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_gallery is invalid. Received: " + tag);
      }
      // Tags are compared whole, not by prefix. "layout/affinity_fragment_gallery_0" passed with
      // this id throws, even though it shares the start of this layout's tag.
      case  R.layout.affinity_fragment_gallery_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_gallery_detail_0".equals(tag)) {
          return new AffinityFragmentGalleryDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_gallery_detail is invalid. Received: " + tag);
      }
      case  R.layout.affinity_fragment_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_main_0".equals(tag)) {
          return new AffinityFragmentMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_main is invalid. Received: " + tag);
      }
      // The tag comparison is case-sensitive: String.equals treats
      // "Layout/affinity_fragment_preview_0" as a different string, so that tag throws.
      case  R.layout.affinity_fragment_preview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_preview_0".equals(tag)) {
          return new AffinityFragmentPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_preview is invalid. Received: " + tag);
      }
      case  R.layout.affinity_fragment_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_question_0".equals(tag)) {
          return new AffinityFragmentQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_question is invalid. Received: " + tag);
      }
      case  R.layout.affinity_fragment_question_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_question_detail_0".equals(tag)) {
          return new AffinityFragmentQuestionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_question_detail is invalid. Received: " + tag);
      }
      // A view tagged "layout/affinity_fragment_question_detail_0" passed with this id throws
      // here. Layouts with near-identical names never share a case.
      case  R.layout.affinity_fragment_question_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_question_result_0".equals(tag)) {
          return new AffinityFragmentQuestionResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_question_result is invalid. Received: " + tag);
      }
      case  R.layout.affinity_fragment_select_photo_type: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/affinity_fragment_select_photo_type_0".equals(tag)) {
          return new AffinityFragmentSelectPhotoTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for affinity_fragment_select_photo_type is invalid. Received: " + tag);
      }
      case  R.layout.business_dialog_camera_roll_photo_rotation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/business_dialog_camera_roll_photo_rotation_0".equals(tag)) {
          return new BusinessDialogCameraRollPhotoRotationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for business_dialog_camera_roll_photo_rotation is invalid. Received: " + tag);
      }
      // fragment_business_album, fragment_business_album_detail below and view_business_album
      // further down are three separate cases, each returning its own binding class.
      case  R.layout.fragment_business_album: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_album_0".equals(tag)) {
          return new FragmentBusinessAlbumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_album is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_album_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_album_detail_0".equals(tag)) {
          return new FragmentBusinessAlbumDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_album_detail is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_back_design_camera: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_back_design_camera_0".equals(tag)) {
          return new FragmentBusinessBackDesignCameraBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_back_design_camera is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_back_design_make: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_back_design_make_0".equals(tag)) {
          return new FragmentBusinessBackDesignMakeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_back_design_make is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_back_design_preview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_back_design_preview_0".equals(tag)) {
          return new FragmentBusinessBackDesignPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_back_design_preview is invalid. Received: " + tag);
      }
      // fragment_business_back_list and view_business_back_list further down are separate cases
      // with separate tags and binding classes, so each view must be passed with its own id.
      case  R.layout.fragment_business_back_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_back_list_0".equals(tag)) {
          return new FragmentBusinessBackListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_back_list is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_back_photo_edit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_back_photo_edit_0".equals(tag)) {
          return new FragmentBusinessBackPhotoEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_back_photo_edit is invalid. Received: " + tag);
      }
      // fragment_business_camera accepts a single tag, unlike affinity_fragment_camera and
      // nameplate_fragment_camera, which also accept a layout-v21 tag.
      case  R.layout.fragment_business_camera: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_camera_0".equals(tag)) {
          return new FragmentBusinessCameraBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_camera is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_dialog_select_photo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_dialog_select_photo_0".equals(tag)) {
          return new FragmentBusinessDialogSelectPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_dialog_select_photo is invalid. Received: " + tag);
      }
      // fragment_business_front_create_design_list and fragment_business_front_design_list below
      // differ only in one word, yet each accepts only its own full tag string.
      case  R.layout.fragment_business_front_create_design_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_front_create_design_list_0".equals(tag)) {
          return new FragmentBusinessFrontCreateDesignListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_front_create_design_list is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_front_design_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_front_design_list_0".equals(tag)) {
          return new FragmentBusinessFrontDesignListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_front_design_list is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_front_design_make: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_front_design_make_0".equals(tag)) {
          return new FragmentBusinessFrontDesignMakeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_front_design_make is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_front_preview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_front_preview_0".equals(tag)) {
          return new FragmentBusinessFrontPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_front_preview is invalid. Received: " + tag);
      }
      // The binding is returned as ViewDataBinding. A caller that needs
      // FragmentBusinessLastPreviewBinding members must cast, and the cast holds only when the
      // layout id and tag are the ones checked here.
      case  R.layout.fragment_business_last_preview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_last_preview_0".equals(tag)) {
          return new FragmentBusinessLastPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_last_preview is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_photo_edit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_photo_edit_0".equals(tag)) {
          return new FragmentBusinessPhotoEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_photo_edit is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_qr_reader: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_qr_reader_0".equals(tag)) {
          return new FragmentBusinessQrReaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_qr_reader is invalid. Received: " + tag);
      }
      case  R.layout.fragment_business_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_business_top_0".equals(tag)) {
          return new FragmentBusinessTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_top is invalid. Received: " + tag);
      }
      // Like the other camera-roll rotation dialogs, this case accepts a single tag. Only the two
      // camera fragment layouts accept a second, layout-v21, tag.
      case  R.layout.nameplate_dialog_camera_roll_photo_rotation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/nameplate_dialog_camera_roll_photo_rotation_0".equals(tag)) {
          return new NameplateDialogCameraRollPhotoRotationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nameplate_dialog_camera_roll_photo_rotation is invalid. Received: " + tag);
      }
      case  R.layout.nameplate_dialog_photo_rotation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/nameplate_dialog_photo_rotation_0".equals(tag)) {
          return new NameplateDialogPhotoRotationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nameplate_dialog_photo_rotation is invalid. Received: " + tag);
      }
      // Second two-tag layout: "layout-v21/nameplate_fragment_camera_0" yields
      // NameplateFragmentCameraBindingV21Impl, and "layout/nameplate_fragment_camera_0" yields
      // NameplateFragmentCameraBindingImpl. Checking the v21 tag first has no effect on the result
      // because the two tests are exclusive.
      case  R.layout.nameplate_fragment_camera: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout-v21/nameplate_fragment_camera_0".equals(tag)) {
          return new NameplateFragmentCameraBindingV21Impl(bindingComponent, view);
        }
        if("layout/nameplate_fragment_camera_0".equals(tag)) {
          return new NameplateFragmentCameraBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nameplate_fragment_camera is invalid. Received: " + tag);
      }
      case  R.layout.view_business_album: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_album_0".equals(tag)) {
          return new ViewBusinessAlbumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_album is invalid. Received: " + tag);
      }
      case  R.layout.view_business_back_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_back_list_0".equals(tag)) {
          return new ViewBusinessBackListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_back_list is invalid. Received: " + tag);
      }
      case  R.layout.view_business_color_segment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_color_segment_0".equals(tag)) {
          return new ViewBusinessColorSegmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_color_segment is invalid. Received: " + tag);
      }
      case  R.layout.view_business_design_list_segment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_design_list_segment_0".equals(tag)) {
          return new ViewBusinessDesignListSegmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_design_list_segment is invalid. Received: " + tag);
      }
      case  R.layout.view_business_front_design_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_front_design_list_0".equals(tag)) {
          return new ViewBusinessFrontDesignListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_front_design_list is invalid. Received: " + tag);
      }
      case  R.layout.view_business_front_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_front_list_0".equals(tag)) {
          return new ViewBusinessFrontListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_front_list is invalid. Received: " + tag);
      }
      case  R.layout.view_business_profile_color: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_business_profile_color_0".equals(tag)) {
          return new ViewBusinessProfileColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_business_profile_color is invalid. Received: " + tag);
      }
      case  R.layout.view_camera_roll_grid_item_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_camera_roll_grid_item_layout_0".equals(tag)) {
          return new ViewCameraRollGridItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_camera_roll_grid_item_layout is invalid. Received: " + tag);
      }
      case  R.layout.view_dialog_weldevik_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_dialog_weldevik_password_0".equals(tag)) {
          return new ViewDialogWeldevikPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_dialog_weldevik_password is invalid. Received: " + tag);
      }
      // view_gallery_grid_item_layout and view_camera_roll_grid_item_layout above each accept only
      // their own tag, so grid item views from the two are not interchangeable under one id.
      case  R.layout.view_gallery_grid_item_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_gallery_grid_item_layout_0".equals(tag)) {
          return new ViewGalleryGridItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gallery_grid_item_layout is invalid. Received: " + tag);
      }
      // Last case. A layout added to the switch needs a matching entry in InnerLayoutIdLookup, or
      // getLayoutId returns 0 for a tag this method accepts.
      case  R.layout.view_root_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_root_layout_0".equals(tag)) {
          return new ViewRootLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_root_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. The tag is never read on this path, so an
    // unknown id returns null even for an untagged or null view, and the caller must handle the
    // null.
    return null;
  }

  /**
   * Returns null for every layout id and every array of views, including an empty or null array.
   * No layout in this mapper yields a binding through the multi-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Converts a tag string back to its layout id, the reverse of the tag check in getDataBinder.
   * Both tags of a two-variant layout give the same id: "layout/affinity_fragment_camera_0" and
   * "layout-v21/affinity_fragment_camera_0" both return R.layout.affinity_fragment_camera. The
   * lookup is exact, so case, prefix and the trailing _0 must all match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the result for an unknown tag, so
    // callers cannot tell the two apart. Android never assigns 0 as a resource id, which lets it
    // serve as the not-found value.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the map
    // is fully filled before this get runs. Later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is an Integer that is null for a missing key. Returning it directly as an int would
    // unbox null and throw NullPointerException, so the null case maps to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored at index localId. The table has one entry, so 0 gives "_all" and every
   * other value, negative or positive, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are needed, because a negative index or one at or past the length would throw
    // ArrayIndexOutOfBoundsException. With a length of 1, only localId 0 passes.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      String tmpVal = InnerBrLookup.sKeys[localId];
      return tmpVal;
    }
    return null;
  }

  /**
   * Nested holder for the id-to-name array, created when convertBrIdToString first reads it rather
   * than when the outer class loads. Each entry's position in the array is its id, so reordering
   * or inserting entries changes what each id returns.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }

  /**
   * Nested holder for the tag-to-layout table, which only getLayoutId uses. Java runs its static
   * block once, when the class is first initialized, and the class-initialization rules make the
   * finished map visible to every thread that then reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 63 is only the starting capacity. HashMap grows as entries are added, so the number of puts
     * below may differ from it without affecting lookups.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Put order does not affect lookups. Each key appears once, so no put overwrites an earlier
      // one; a duplicated key would silently keep only the last value.
      sKeys.put("layout/activity_terms_0", com.elsadex.weldevikSHAREPARTY.R.layout.activity_terms);
      sKeys.put("layout/affinity_fragment_preview_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_preview);
      sKeys.put("layout/view_gallery_grid_item_layout_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_gallery_grid_item_layout);
      sKeys.put("layout/affinity_fragment_select_photo_type_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_select_photo_type);
      sKeys.put("layout/fragment_business_back_design_camera_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_back_design_camera);
      // This layout-v21 key and the plain nameplate_fragment_camera key further down map to the
      // same id. That matches getDataBinder, which accepts either tag under that one case.
      sKeys.put("layout-v21/nameplate_fragment_camera_0", com.elsadex.weldevikSHAREPARTY.R.layout.nameplate_fragment_camera);
      sKeys.put("layout/fragment_business_album_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_album);
      sKeys.put("layout/activity_setting_0", com.elsadex.weldevikSHAREPARTY.R.layout.activity_setting);
      sKeys.put("layout/affinity_fragment_question_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_question);
      sKeys.put("layout/view_business_album_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_album);
      sKeys.put("layout/fragment_business_back_photo_edit_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_back_photo_edit);
      sKeys.put("layout/affinity_fragment_main_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_main);
      sKeys.put("layout/fragment_business_back_design_make_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_back_design_make);
      sKeys.put("layout/nameplate_dialog_photo_rotation_0", com.elsadex.weldevikSHAREPARTY.R.layout.nameplate_dialog_photo_rotation);
      // affinity_dialog_photo_rotation and nameplate_dialog_photo_rotation above are distinct keys
      // with distinct layout ids, even though their tags differ only in the leading word.
      sKeys.put("layout/affinity_dialog_photo_rotation_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_dialog_photo_rotation);
      sKeys.put("layout/view_business_color_segment_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_color_segment);
      sKeys.put("layout/affinity_dialog_camera_roll_photo_rotation_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_dialog_camera_roll_photo_rotation);
      sKeys.put("layout/affinity_fragment_camera_roll_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_camera_roll);
      sKeys.put("layout/affinity_dialog_diagnosis_check_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_dialog_diagnosis_check);
      sKeys.put("layout/affinity_fragment_gallery_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_gallery);
      sKeys.put("layout/fragment_business_album_detail_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_album_detail);
      sKeys.put("layout/fragment_business_qr_reader_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_qr_reader);
      sKeys.put("layout/view_root_layout_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_root_layout);
      sKeys.put("layout/fragment_business_top_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_top);
      // Plain counterpart of the layout-v21 key above. getLayoutId gives the same id for both, and
      // getDataBinder then picks the Impl or V21Impl class from the tag.
      sKeys.put("layout/nameplate_fragment_camera_0", com.elsadex.weldevikSHAREPARTY.R.layout.nameplate_fragment_camera);
      sKeys.put("layout/affinity_fragment_question_result_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_question_result);
      sKeys.put("layout/view_business_front_design_list_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_front_design_list);
      // Round trip example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main,
      // and getDataBinder with that id and a view carrying the same tag returns an
      // ActivityMainBinding.
      sKeys.put("layout/activity_main_0", com.elsadex.weldevikSHAREPARTY.R.layout.activity_main);
      sKeys.put("layout/view_camera_roll_grid_item_layout_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_camera_roll_grid_item_layout);
      sKeys.put("layout/view_dialog_weldevik_password_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_dialog_weldevik_password);
      // Key for fragment_new_business_front_design_make. It maps to its own layout id, separate
      // from the fragment_business_front_design_make key below.
      sKeys.put("layout/fragment_new_business_front_design_make_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_new_business_front_design_make);
      sKeys.put("layout/view_business_design_list_segment_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_design_list_segment);
      sKeys.put("layout/fragment_business_dialog_select_photo_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_dialog_select_photo);
      sKeys.put("layout/fragment_business_back_list_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_back_list);
      sKeys.put("layout/fragment_business_photo_edit_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_photo_edit);
      sKeys.put("layout/view_business_profile_color_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_profile_color);
      sKeys.put("layout/fragment_business_front_design_list_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_front_design_list);
      sKeys.put("layout/fragment_business_front_design_make_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_front_design_make);
      sKeys.put("layout/view_business_back_list_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_back_list);
      sKeys.put("layout/affinity_fragment_question_detail_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_question_detail);
      sKeys.put("layout/fragment_business_camera_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_camera);
      sKeys.put("layout/affinity_dialog_select_photo_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_dialog_select_photo);
      // The three camera-roll rotation dialog tags (affinity, business, nameplate) are all keys
      // here, each mapped to its own layout id.
      sKeys.put("layout/business_dialog_camera_roll_photo_rotation_0", com.elsadex.weldevikSHAREPARTY.R.layout.business_dialog_camera_roll_photo_rotation);
      sKeys.put("layout/affinity_fragment_gallery_detail_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_gallery_detail);
      sKeys.put("layout/fragment_business_back_design_preview_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_back_design_preview);
      // Second key for affinity_fragment_camera. Together with the plain key further down, both
      // tags resolve to one id.
      sKeys.put("layout-v21/affinity_fragment_camera_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_camera);
      sKeys.put("layout/fragment_business_last_preview_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_last_preview);
      sKeys.put("layout/fragment_business_front_preview_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_front_preview);
      sKeys.put("layout/view_business_front_list_0", com.elsadex.weldevikSHAREPARTY.R.layout.view_business_front_list);
      sKeys.put("layout/affinity_fragment_camera_0", com.elsadex.weldevikSHAREPARTY.R.layout.affinity_fragment_camera);
      sKeys.put("layout/nameplate_dialog_camera_roll_photo_rotation_0", com.elsadex.weldevikSHAREPARTY.R.layout.nameplate_dialog_camera_roll_photo_rotation);
      // Every tag accepted by a switch case has exactly one key here, and every key here is
      // accepted by some case. A tag added to only one side would make getLayoutId and
      // getDataBinder disagree.
      sKeys.put("layout/fragment_business_front_create_design_list_0", com.elsadex.weldevikSHAREPARTY.R.layout.fragment_business_front_create_design_list);
    }
  }
}
