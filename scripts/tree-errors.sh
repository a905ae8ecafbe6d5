#!/usr/bin/env bash
# Compiles the whole tree -- every .java file of src/main/java and stubs/, in the build or not,
# *.2.java aside -- against the build's class path (run `mvn compile` once first: target/classes
# holds the AARs' classes, the R classes and the Kotlin classes of the build), without stopping at
# the first errors. Prints the error count per file (most first) and the total.
#   scripts/tree-errors.sh [PATH-PREFIX ...]   only count files under these paths (still compiles all)
# Kotlin files outside the build are not compiled here (kotlinc stops the build at its errors).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/tree-errors
mkdir -p "$out/classes"
[ -d target/classes ] || { echo "tree-errors.sh: run 'mvn compile' first" >&2; exit 1; }
if [ ! -f "$out/cp.txt" ] || [ pom.xml -nt "$out/cp.txt" ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" >/dev/null
fi
find src/main/java stubs -name '*.java' ! -name '*.2.java' 2>/dev/null | sort > "$out/files.txt"
rm -rf "$out/classes"; mkdir -p "$out/classes"
javac -J-Xmx6g -proc:none -nowarn -Xmaxerrs 1000000 -Xmaxwarns 0 -encoding UTF-8 --release 17 -implicit:none \
  -cp "target/classes:$(cat "$out/cp.txt")" -d "$out/classes" @"$out/files.txt" > "$out/javac.log" 2>&1 || true
grep -oE '^[^ :]+\.java:[0-9]+: error' "$out/javac.log" | sed 's/:[0-9]*: error$//' > "$out/errors.txt" || true
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | sed 's#^#^#' )
  grep -E "$(echo "$pat" | paste -sd'|')" "$out/errors.txt" > "$out/errors.sel" || true
else
  cp "$out/errors.txt" "$out/errors.sel"
fi
sort "$out/errors.sel" | uniq -c | sort -rn
echo "total: $(wc -l < "$out/errors.sel") errors in $(sort -u "$out/errors.sel" | wc -l) files ($(wc -l < "$out/files.txt") files compiled; full log: $out/javac.log)"
