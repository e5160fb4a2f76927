/*
 * Handles the add-picture tap in WriteCommentAct's image grid, and reaches the gallery picker only
 * through SysPermissionAspect. onAddPicClick builds a join point and closure, looks up and caches
 * the Permission annotation with its camera and storage permissions, and passes both to the
 * aspect's aroundJoinPoint. The picker opens only if the aspect proceeds the closure into
 * doAddPicClick. The picker preselects the activity's selectList and returns its result to
 * WriteCommentAct.onActivityResult.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.qnbusinesscollege.aspect.SysPermissionAspect;
import com.ellafen.qnbusinesscollege.ui.adapter.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WriteCommentAct$2 implements GridImageAdapter.onAddPicClickListener {
   /**
    * Built once in the static initializer and shared by every join point made in onAddPicClick.
    */
   private static JoinPoint.StaticPart tjp;
   final WriteCommentAct activity;
   /**
    * Filled by reflection on the first tap and reused after that; a race only repeats the same
    * lookup.
    */
   private static Annotation permissionAnno;

   static {
      initJoinPoints();
   }

   WriteCommentAct$2(WriteCommentAct activity) {
      this.activity = activity;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("WriteCommentAct.java", WriteCommentAct$2.class);
      tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAddPicClick", "com.ellafen.qnbusinesscollege.ui.course.detail.comment.WriteCommentAct$2", "", "", "", "void"), 99);
   }

   // Original body of onAddPicClick, run by the permission aspect
   static final void doAddPicClick(WriteCommentAct$2 listener, JoinPoint joinPoint) {
      // Opens an image-only gallery that needs at least one pick and allows up to
      // GridImageAdapter.selectMax. Selected images are compressed and the current selection is
      // preselected. The request code matches the case handled in
      // WriteCommentAct.onActivityResult.
      PictureSelector.create(listener.activity).openGallery(PictureMimeType.ofImage()).minSelectNum(1).maxSelectNum(GridImageAdapter.selectMax).selectionMode(2).previewImage(true).compress(true).isZoomAnim(true).minimumCompressSize(512).glideOverride(160, 160).selectionMedia(listener.activity.selectList).forResult(188);
   }

   @Override
   @Permission(isRequire = false, value = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
   public void onAddPicClick() {
      try {
         JoinPoint joinPoint = Factory.makeJP(tjp, this, this);
         SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
         Object[] args = {this, joinPoint};
         ProceedingJoinPoint proceedingJoinPoint = new WriteCommentAct$2$AjcClosure1(args).linkClosureAndJoinPoint(69648);
         Annotation annotation = permissionAnno;
         if (annotation == null) {
            annotation = WriteCommentAct$2.class.getDeclaredMethod("onAddPicClick").getAnnotation(Permission.class);
            permissionAnno = annotation;
         }
         aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
      } catch (Throwable throwable) {
         // Lets any Throwable from the aspect, checked or not, leave onAddPicClick unchanged even
         // though the method declares none.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because T is erased, this cast never fails, and the original throwable is what propagates.
      throw (T) thrown;
   }
}
