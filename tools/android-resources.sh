#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin has copied every AAR of the
# dependency tree into target/aars/*.aar.
#  1. unzips each AAR into target/aars/<name>/, then its classes.jar (and libs/*.jar) into
#     target/classes, so javac and surefire see them (Maven itself never puts an AAR on a class path);
#  2. runs Debian's aapt over the app res + every AAR res folder, generating R.java for the
#     app package and for every AAR manifest package (--extra-packages), plus the binary
#     resource table target/resources.ap_ that Robolectric loads (test_config.properties).
# usage: android-resources.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
out=$2
AAPT=/usr/bin/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -x "$AAPT" ] || { echo "missing $AAPT: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

aars=$out/aars
gen=$out/generated-sources/r
classes=$out/classes
rm -rf "$gen"
mkdir -p "$gen" "$classes"

res_args=()
pkgs=()
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  # library classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
  done
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done

# no library R class may survive: the ones generated below carry the ids of our resource table
find "$classes" \( -name 'R.class' -o -name 'R$*.class' \) -delete

asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi

# the SMS SDK's code imports its own R (com.melbelor.smsverificationsdk.R); its resources are in src/main/res
extra=$(printf '%s\n' "${pkgs[@]}" com.melbelor.smsverificationsdk | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$out/resources.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) AAR res folders, packages: $extra"
