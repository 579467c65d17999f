#!/bin/sh
# Run by Maven (generate-sources) with the android-all jar as $1, after Maven copied the AARs into
# target/aars: unpacks each AAR's classes into target/aar-classes (and target/classes, for javac and
# the tests), makes R for the app and every library that has resources in one aapt run, and writes
# the resource package and the config that Robolectric reads.
set -e
t=target
rm -rf $t/aar $t/aar-classes $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=""
packages=""
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d $t/aar-classes
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
cp -r $t/aar-classes/. $t/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$t/resources.ap_
android_custom_package=com.belrilio.spe
EOF

# android-all keeps android.annotation.Nullable and NonNull in its classes, which Kotlin reads as
# strict; the SDK's android.jar demotes them to hints. Kotlin compiles against a copy of the classes
# that carry them (with their nested classes), the two names changed so that Kotlin ignores them.
[ -f $t/android-api.jar ] || python3 - "$1" $t/android-api.jar <<'EOF'
import sys, zipfile
source = zipfile.ZipFile(sys.argv[1])
classes = [info for info in source.infolist() if info.filename.endswith(".class")]
marks = (b"Landroid/annotation/Nullable;", b"Landroid/annotation/NonNull;")
top = lambda name: name.split("$")[0].replace(".class", "")
marked = set()
for info in classes:
    data = source.read(info)
    if any(mark in data for mark in marks):
        marked.add(top(info.filename))
with zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as target:
    for info in classes:
        if top(info.filename) in marked:
            data = source.read(info)
            for mark in marks:
                data = data.replace(mark, mark[:-2] + b"_;")
            target.writestr(info.filename, data)
EOF
