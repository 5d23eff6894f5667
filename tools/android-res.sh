#!/bin/bash
# Unpacks the AARs' classes into target/classes, then makes R (for the app and each library package)
# and the resource apk that Robolectric reads, with Debian's aapt against its framework-res.apk.
set -e
PKG=$1
cd "$(dirname "$0")/.."
T=target
# The sources that build: src/main/java less the paths in tools/excluded.txt.
rm -rf $T/main-src
python3 - <<'PY'
import os, shutil
ex = [l.strip().lstrip("/") for l in open("tools/excluded.txt") if l.strip() and not l.startswith("#")]
for d, _, fs in os.walk("src/main/java"):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), "src/main/java")
        if not any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in ex):
            os.makedirs(os.path.join("target/main-src", os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join("target/main-src", rel))
PY
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
for f in $T/aar-files/main/*.aar $T/aar-files/test/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar); out=$T/classes
  case "$f" in */test/*) d=$T/aar-test/$(basename "$f" .aar); out=$T/test-classes;; esac
  [ -f "$d/.stamp" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $out
  done
  touch "$d/.stamp"
done
ARGS=$(python3 tools/aapt1res.py)
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --non-constant-id --min-sdk-version 24 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml $ARGS $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF
