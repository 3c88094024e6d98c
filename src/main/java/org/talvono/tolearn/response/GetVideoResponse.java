/*
 * Models a video response in three levels: BaseResponse's Msg and Message, an Info holding a list,
 * and the CatalogInfosEntity records in that list. A caller reaches a record through
 * getInfo().getCatalogInfos().get(i). Both levels above the records are null until set, so each
 * step needs a check. The classes only store values.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;
import java.util.List;

/**
 * Info is the nested GetVideoResponse.InfoEntity, not org.talvono.tolearn.model.InfoEntity used by
 * HomeResponse. The two are separate types.
 */
public class GetVideoResponse extends BaseResponse implements Serializable {

    private InfoEntity Info;

    public InfoEntity getInfo() {
        return Info;
    }

    public void setInfo(InfoEntity Info) {
        this.Info = Info;
    }

    /**
     * Static nested class, so it can be created without an enclosing GetVideoResponse.
     */
    public static class InfoEntity {
        /**
         * Null until set, not an empty list; getCatalogInfos returns the stored list itself, so
         * changes made through it affect this object.
         */
        private List<CatalogInfosEntity> CatalogInfos;

        public List<CatalogInfosEntity> getCatalogInfos() {
            return CatalogInfos;
        }

        public void setCatalogInfos(List<CatalogInfosEntity> CatalogInfos) {
            this.CatalogInfos = CatalogInfos;
        }

        /**
         * One record holding purchase, attention, favorite and completion flags, the VideoLong and
         * ViewLong ints, the Video and VideoUrl strings and two untyped handout fields.
         */
        public static class CatalogInfosEntity {

            private int CatalogID;
            private boolean IsBuy;
            private String CourseName;
            private String Video;
            /**
             * VideoLong and ViewLong both default to 0 when never set, so a stored 0 looks the
             * same as a missing value.
             */
            private int VideoLong;
            private int ViewLong;
            private boolean IsAttention;
            private boolean IsViewComplete;
            /**
             * Declared as Object, so whatever value is assigned keeps no static type; callers must
             * check its runtime type before casting.
             */
            private Object HandOut;
            private boolean IsFavorite;
            /**
             * Also an Object; getHandOutContent returns it uncast, so a cast to the wrong type
             * fails with ClassCastException at the caller.
             */
            private Object HandOutContent;
            private String VideoUrl;

            public int getCatalogID() {
                return CatalogID;
            }

            public void setCatalogID(int CatalogID) {
                this.CatalogID = CatalogID;
            }

            /**
             * The boolean accessors keep the field's Is prefix, which gives isIsBuy;
             * isIsAttention, isIsViewComplete and isIsFavorite follow the same pattern.
             */
            public boolean isIsBuy() {
                return IsBuy;
            }

            public void setIsBuy(boolean IsBuy) {
                this.IsBuy = IsBuy;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getVideo() {
                return Video;
            }

            public void setVideo(String Video) {
                this.Video = Video;
            }

            public int getVideoLong() {
                return VideoLong;
            }

            public void setVideoLong(int VideoLong) {
                this.VideoLong = VideoLong;
            }

            public int getViewLong() {
                return ViewLong;
            }

            public void setViewLong(int ViewLong) {
                this.ViewLong = ViewLong;
            }

            public boolean isIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(boolean IsAttention) {
                this.IsAttention = IsAttention;
            }

            public boolean isIsViewComplete() {
                return IsViewComplete;
            }

            public void setIsViewComplete(boolean IsViewComplete) {
                this.IsViewComplete = IsViewComplete;
            }

            public Object getHandOut() {
                return HandOut;
            }

            public void setHandOut(Object HandOut) {
                this.HandOut = HandOut;
            }

            public boolean isIsFavorite() {
                return IsFavorite;
            }

            public void setIsFavorite(boolean IsFavorite) {
                this.IsFavorite = IsFavorite;
            }

            public Object getHandOutContent() {
                return HandOutContent;
            }

            public void setHandOutContent(Object HandOutContent) {
                this.HandOutContent = HandOutContent;
            }

            public String getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(String VideoUrl) {
                this.VideoUrl = VideoUrl;
            }
        }
    }
}
