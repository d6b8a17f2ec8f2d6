#!/usr/bin/env bash
# Build step run by Maven (generate-resources): unpacks the AAR libraries onto the class paths,
# compiles and links every res/ with Debian's aapt2 (ids pinned to the committed R.java files),
# writes the libraries' R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/res $T/gen

# AAR classes go where both compilers and Robolectric find them; test-only AARs to test-classes.
for aar in $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=$T/test-classes
  if [ -f $T/aar/main/$name.aar ]; then
    out=$T/classes
    [ -d "$dir/res" ] && aapt2 compile --dir "$dir/res" -o $T/res/$name.zip
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d $out
  done
done

# The committed R.java files give the ids: "com.talvotra:type/name = 0x7f......".
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static int [A-Za-z_0-9]+ *= *[0-9]/ {
       name = $4; value = $6; sub(/;.*/, "", value)
       if (type == "style") gsub(/_/, ".", name)
       if (value !~ /^0x/) value = sprintf("0x%08x", value)
       print "com.talvotra:" type "/" name " = " value }' \
  src/main/java/com/talvotra/R.java src/main/java/androidx/recyclerview/R.java > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/res/app.zip
libs=()
for zip in $T/res/*.zip; do [ "$zip" != $T/res/app.zip ] && libs+=(-R "$zip"); done
rm -rf $T/gen/*
aapt2 link -o $T/app.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R $T/res/app.zip --stable-ids $T/stable-ids.txt --java $T/gen

# The linked R of the app holds every symbol; each library's R inherits its types from it.
mkdir -p $T/gen/all
sed -e 's/^package com.talvotra;/package all;/' -e 's/public static final class/public static class/' \
  $T/gen/com/talvotra/R.java > $T/gen/all/R.java
rm -r $T/gen/com
types=$(sed -n 's/^ *public static class \([a-z]*\).*/\1/p' $T/gen/all/R.java)
for aar in $T/aar/main/*.aar; do
  dir=$T/aar/x/$(basename "$aar" .aar)
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = androidx.recyclerview ] && continue
  mkdir -p $T/gen/${pkg//.//}
  { echo "package $pkg; public final class R {"
    for type in $types; do echo "public static final class $type extends all.R.$type {}"; done
    echo "}"; } > $T/gen/${pkg//.//}/R.java
done
javac -nowarn -d $T/classes $(find $T/gen -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.talvotra
EOF
