package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands every lookup to the app module's mapper, which
 * lists the libraries' mappers itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalrovex.reels_video_downloader.DataBinderMapperImpl());
  }
}
