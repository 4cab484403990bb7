#!/usr/bin/env bash
# Run by Maven in generate-sources, with the build folder (target) as its argument. Copies the sources
# that build (src/main/java and stubs/java, less the first-commit files listed in build/left-out.txt,
# or in the file that LEFT_OUT names) to target/app-src, unpacks the AARs that
# maven-dependency-plugin copied to target/aar and target/aar-classes (classes into target/classes,
# tests' into target/test-classes; resources of target/aar only) and has Debian's aapt make every
# R.java and the resource APK target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
rm -rf $t/app-src $t/aar-unpacked $t/generated-sources/r
rm -rf $t/classes/com/norbelor
mkdir -p $t/app-src $t/aar-unpacked $t/classes $t/test-classes $t/generated-sources/r
cp -r src/main/java/. stubs/java/. $t/app-src/
{ grep -v '^\s*\(#\|$\)' "${LEFT_OUT:-build/left-out.txt}" || true; } | sed 's/\s.*//' | while read -r f; do rm -f "$t/app-src/$f"; done

res=(); pkgs=()
for aar in $t/aar/*.aar $t/aar-classes/*.aar $t/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  classes=$t/classes; [[ $aar == $t/aar-test/* ]] && classes=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $classes
  [[ $aar == $t/aar/* ]] || continue
  if [ -d "$d/res" ]; then
    # Three fixes that aapt 1 needs on the AARs' resources.
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g;
        s/<attr format="[^"]*" name="android:\([^"]*\)"/<attr name="android:\1"/g' "$d/res/values/values.xml"
    for l in "$d"/res/layout*/*.xml; do [ -f "$l" ] && sed -i 's/"@id\//"@+id\//g' "$l"; done
    res+=(-S "$d/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # The first commit holds these R classes itself.
  case $pkg in androidx.lifecycle.ktx|androidx.lifecycle.viewmodel.ktx|com.google.android.gms.maps) ;;
    *) pkgs+=("$pkg") ;; esac
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/app.ap_
