#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# wrote target/aar/main.list and target/aar/test.list (':'-separated .aar paths, class-path order).
#  1. unpacks each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt) under
#     target/aar/ and merges its classes into target/classes (test-only AARs: target/test-classes);
#  2. runs Debian's aapt (v1) on src/main/res + every AAR's res/ -> target/android/resources.ap_
#     (the binary resources Robolectric loads) and target/android/R.txt (every resource id);
#  3. writes R.java for the app package, for the extra packages (all ids) and for each AAR's
#     package (the ids in that AAR's R.txt), compiles them into target/classes.
# Usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE EXTRA_PACKAGES(a:b:c) JAVAC RELEASE FRAMEWORK SOURCES
#   FRAMEWORK: the framework resources for aapt -I: an .apk (Debian's API 29 framework-res.apk)
#   or a folder holding resources.arsc + AndroidManifest.xml (e.g. unpacked from
#   org.robolectric:android-all:14-*, API 34), which is zipped uncompressed first.
#   SOURCES: the source root the compilers see (target/selected-src); its files are touched when
#   the R ids change, because javac inlines them and would otherwise keep the old values.
set -euo pipefail
shopt -s nullglob

base=$1; target=$2; app_pkg=$3; extra_pkgs=${4:-}; javac=${5:-javac}; release=${6:-11}
framework=${7:-/usr/share/android-framework-res/framework-res.apk}; sources=${8:-}
manifest=$base/src/main/AndroidManifest.xml
aar_dir=$target/aar
out_dir=$target/android
r_src=$target/generated-sources/r
r_classes=$target/r-classes

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' missing: run scripts/install-build-tools.sh" >&2; exit 1; }
done
if [ -d "$framework" ]; then
  mkdir -p "$target/android"
  [ "$target/android/framework.apk" -nt "$framework/resources.arsc" ] ||
    "$(dirname "$javac")/jar" cf0M "$target/android/framework.apk" -C "$framework" resources.arsc -C "$framework" AndroidManifest.xml
  framework=$target/android/framework.apk
fi
[ -f "$framework" ] || { echo "android-res.sh: $framework missing: run scripts/install-build-tools.sh" >&2; exit 1; }

# AAR res/ is written for aapt2; rewrite the forms aapt v1 rejects (same meaning):
#   values:    <id name="x"/>                      -> <item type="id" name="x"/>
#              <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (a framework attr)
#              <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" ...>
#              <macro name="x">v</macro>           -> every @macro/x replaced by v, then dropped
#   other XML: a forward reference "@id/x"         -> "@+id/x"
fix_res_for_aapt1() {
  [ -d "$1/res" ] || return 0
  local values=("$1"/res/values*/*.xml)   # none: grep and sed would read the AAR list on stdin
  if [ ${#values[@]} -gt 0 ] && grep -q -s '<macro ' "${values[@]}"; then
    sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "${values[@]}" > "$1/macros.sed"
    find "$1/res" -name '*.xml' -exec sed -i -f "$1/macros.sed" -f "$1/macros.sed" -e '/<macro name=/d' {} +
  fi
  find "$1/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$1/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  # Debian's framework-res.apk is API 29: folders for API 31 and later (material's dynamic colours
  # use @android:color/system_*) are dropped, and android:lStar (API 31), the one newer framework
  # attribute elsewhere, loses its declarations and uses
  rm -rf "$1"/res/*-v3[0-9] "$1"/res/*-v3[0-9]-*
  grep -r -l -s 'android:lStar' "$1/res" | xargs -r sed -i -e '/<attr name="android:lStar"/d' \
    -e '/<item name="android:lStar"/d' -e 's# android:lStar="[^"]*"##g' || true
}

# unpack_list NAME CLASSES_DIR: unpack the AARs of target/aar/NAME.list, in order
unpack_list() {
  local name=$1 classes=$2 list=$aar_dir/$1.list stamp=$aar_dir/$1.unpacked
  [ -f "$list" ] || { echo "android-res.sh: $list missing (maven-dependency-plugin runs first)" >&2; exit 1; }
  if [ -f "$stamp" ] && [ -d "$classes" ] && cmp -s "$list" "$stamp"; then
    return 0   # same AARs as last time
  fi
  # other AARs than last time: start from empty class folders (no stale library classes;
  # kotlinc and javac then compile everything again)
  rm -rf "${aar_dir:?}/$name" "${classes:?}"; mkdir -p "$aar_dir/$name" "$classes"
  local i=0 aar dir jar
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir=$aar_dir/$name/$(printf '%03d' "$i")-$(basename "$aar" .aar)
    mkdir -p "$dir"
    # unzip exits 11 when a pattern matched nothing (an AAR without res/ or libs/)
    unzip -qq -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' \
      -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    fix_res_for_aapt1 "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
    done
  done < <(tr ':' '\n' < "$list")
  cp "$list" "$stamp"
}

unpack_list main "$target/classes"
unpack_list test "$target/test-classes"

# --- aapt: the app's res/ first (it wins), then the AARs' res/ in class-path order
res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
for dir in "$aar_dir"/main/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "${dir%/}/res"); fi
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
rm -rf "$target/aapt.tmp"; mkdir -p "$target/aapt.tmp" "$out_dir"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  -J "$target/aapt.tmp" -F "$out_dir/resources.ap_.tmp" --output-text-symbols "$target/aapt.tmp"
mv -f "$out_dir/resources.ap_.tmp" "$out_dir/resources.ap_"
sort -s -k2,2 "$target/aapt.tmp/R.txt" > "$out_dir/R.txt"

# --- R classes. gen_r PACKAGE [KEYS_R_TXT]: R.java from target/android/R.txt, all ids or
# only those named in KEYS_R_TXT (an AAR's own R.txt, as the Android Gradle plugin does)
gen_r() {
  local pkg=$1 keys=${2:-} file=$target/r.tmp/${1//.//}/R.java
  mkdir -p "$(dirname "$file")"
  awk -v pkg="$pkg" -v keys="$keys" '
    BEGIN {
      if (keys != "") while ((getline l < keys) > 0) { split(l, f, " "); want[f[2] " " f[3]] = 1 }
      print "/* Generated by scripts/android-res.sh from target/android/R.txt. */"
      print "package " pkg ";\n\npublic final class R {\n    private R() {}"
    }
    # android:lStar is dropped (see above), so an AAR'"'"'s X_android_lStar index points at its
    # X_lStar entry, the attribute the AAR reads when android:lStar is absent
    function lstar(  k, n) {
      for (k in want) if (k ~ /^styleable .*_android_lStar$/ && !(k in done)) {
        n = substr(k, 11); sub(/_android_lStar$/, "_lStar", n)
        if (n in sv) print "        public static final int " substr(k, 11) " = " sv[n] ";"
      }
    }
    keys != "" && !(($2 " " $3) in want) { next }
    {
      done[$2 " " $3] = 1; if ($2 == "styleable" && $1 == "int") sv[$3] = $4
      if ($2 != type) { if (type == "styleable") lstar(); if (type != "") print "    }"; type = $2; print "    public static final class " type " {" }
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); print "        public static final int[] " $3 " = " v ";" }
      else print "        public static final int " $3 " = " $4 ";"
    }
    END { if (type == "styleable") lstar(); if (type != "") print "    }"; print "}" }' "$out_dir/R.txt" > "$file"
}

rm -rf "$target/r.tmp"; mkdir -p "$target/r.tmp"
declare -A done_pkgs=()
IFS=':' read -r -a app_pkgs <<< "$app_pkg:$extra_pkgs"
for pkg in "${app_pkgs[@]}"; do
  [ -n "$pkg" ] && [ -z "${done_pkgs[$pkg]:-}" ] || continue
  gen_r "$pkg"; done_pkgs[$pkg]=1
done
# an AAR without R.txt (the "anchor" AARs of Kotlin-multiplatform libraries) needs no R class;
# AARs sharing a package get the union of their R.txt
rm -rf "$target/r.keys"; mkdir -p "$target/r.keys"
for dir in "$aar_dir"/main/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -z "${done_pkgs[$pkg]:-}" ] && [ -f "$dir/R.txt" ] || continue
  cat "$dir/R.txt" >> "$target/r.keys/$pkg"
done
for keys in "$target"/r.keys/*; do gen_r "$(basename "$keys")" "$keys"; done

# compile them only when they changed; then make javac recompile the app, since it inlined the
# old ids (the test classes recompile by themselves: target/classes changed under them)
if ! diff -r -q "$target/r.tmp" "$r_src" >/dev/null 2>&1 || [ ! -d "$r_classes" ]; then
  rm -rf "$r_src" "$r_classes"; mkdir -p "$(dirname "$r_src")" "$r_classes"; mv "$target/r.tmp" "$r_src"
  find "$r_src" -name R.java > "$target/aapt.tmp/r-sources.txt"
  "$javac" -J-Xmx1g -nowarn -encoding UTF-8 --release "$release" -implicit:none \
    -d "$r_classes" @"$target/aapt.tmp/r-sources.txt"
  if [ -n "$sources" ] && [ -d "$sources" ]; then find "$sources" -type f -exec touch {} +; fi
fi
mkdir -p "$target/classes"; cp -r -p "$r_classes"/. "$target/classes"/
echo "android-res.sh: $(find "$r_src" -name R.java | wc -l) R classes, $(( ${#res_args[@]} / 2 )) res dirs -> ${out_dir#"$base"/}/resources.ap_"
