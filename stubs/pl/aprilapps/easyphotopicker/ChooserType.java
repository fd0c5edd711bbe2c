package pl.aprilapps.easyphotopicker;

/** Stand-in for EasyImage's ChooserType (EasyImage is served only from JitPack, not Maven Central). */
public enum ChooserType {
    CAMERA_AND_DOCUMENTS
}
