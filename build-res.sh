#!/usr/bin/env bash
# Called by pom.xml (generate-sources) with the build directory: unpacks the AARs that
# maven-dependency-plugin copied (classes into classes/, test AARs into test-classes/), then compiles
# src/main/res and each AAR's res with Debian's aapt2 and links them into resources.ap_, every
# resource keeping the id that the committed R.java files give it. Writes the libraries' R classes
# to generated-sources/aapt and Robolectric's test_config.properties.
set -e
B=$1
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXTRA=androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.recyclerview:androidx.savedstate:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:com.bumptech.glide

unpack() { # aar folder, classes destination
    local d=$1 dest=$2
    [ -f "$d/.unpacked" ] && return
    (cd "$d" && jar xf ./*.aar)
    mkdir -p "$dest"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    rm -rf "$dest/META-INF"
    touch "$d/.unpacked"
}
for d in "$B"/aars/*/; do unpack "${d%/}" "$B/classes"; done
for d in "$B"/test-aars/*/; do
    [ -d "$B/aars/$(basename "$d")" ] || unpack "${d%/}" "$B/test-classes"
done

# compile: each AAR's res, then the app's (linked last, so it overrides)
mkdir -p "$B/res-flat" && rm -f "$B/res-flat/app.zip"
overlays=()
for d in "$B"/aars/*/; do
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        [ -f "$B/res-flat/$(basename "$d").zip" ] || aapt2 compile --dir "$d/res" -o "$B/res-flat/$(basename "$d").zip"
        overlays+=(-R "$B/res-flat/$(basename "$d").zip")
    fi
done
if [ -n "$(ls -A src/main/res 2>/dev/null)" ]; then
    aapt2 compile --dir src/main/res -o "$B/res-flat/app.zip"
    overlays+=(-R "$B/res-flat/app.zip")
fi

# stable ids from the committed R classes (styleables are no resources)
awk '/static final class/ { type = $0; sub(/.*class /, "", type); sub(/[ {].*/, "", type) }
     type != "styleable" && /static final int [A-Za-z0-9_]+ *= *[0-9]+;/ {
         name = $0; sub(/.*static final int /, "", name); sub(/ *=.*/, "", name)
         id = $0; sub(/.*= */, "", id); sub(/;.*/, "", id)
         printf "com.fenvoria.pigmoney:%s/%s = 0x%08x\n", type, name, id }' \
    src/main/java/com/fenvoria/pigmoney/R.java src/main/java/com/jaltato/customview/R.java \
    | sort -u > "$B/stable-ids.txt"

G=$B/generated-sources/aapt
rm -rf "$G" && mkdir -p "$G"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --stable-ids "$B/stable-ids.txt" --extra-packages "$EXTRA" --java "$G" \
    -o "$B/resources.ap_" "${overlays[@]}"
# the committed R.java files are the app's R
rm -f "$G"/com/fenvoria/pigmoney/R.java "$G"/com/fenvoria/pigmoney/Manifest.java "$G"/com/jaltato/customview/R.java

mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_custom_package=com.fenvoria.pigmoney
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
EOF
