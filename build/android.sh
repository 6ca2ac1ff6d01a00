#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes for main, target/test-classes for test) and makes R and the resource package
# (target/resources.ap_) with Debian's aapt, then tells Robolectric where they are.
set -e
T=${1:-$PWD/target}
PACKAGES=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.mediacompat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.v4:android.support.transition:android.support.coordinatorlayout:android.support.graphics.drawable:android.support.swiperefreshlayout:android.support.drawerlayout:android.support.slidingpanelayout:android.support.customview:android.support.loader:android.support.asynclayoutinflater:android.support.v7.viewpager:com.bumptech.glide:com.pnikosis.materialishprogress
RES=""
for scope in main test; do
    classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
    mkdir -p $classes $T/aars
    for f in $T/aar-files/$scope/*.aar; do
        d=$T/aars/$(basename "$f" .aar)
        if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
            rm -rf "$d"; unzip -qo "$f" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                # unzip exits 11 when a jar has no META-INF to leave out
                [ ! -f "$j" ] || unzip -qo "$j" -d $classes -x 'META-INF/*' || [ $? -eq 11 ]
            done
        fi
        [ $scope = main ] && [ -d "$d/res" ] && RES="$RES -S $d/res"
    done
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages $PACKAGES
# The sources hold com.seltevio.catalog.Manifest (the permission names) already.
rm -f $T/generated-sources/r/com/seltevio/catalog/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.seltevio.catalog
PROPS
