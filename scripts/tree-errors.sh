#!/usr/bin/env bash
# Compiles the whole tree -- every .java and .kt file of src/main/java and stubs/, in the build or not,
# *.2.java aside -- against the build's class path (run `mvn compile` once first: target/classes
# holds the AARs' classes, the R classes and the Kotlin classes of the build), without stopping at
# the first errors. Prints the error count per file (most first) and the total.
#   scripts/tree-errors.sh [PATH-PREFIX ...]   only count files under these paths (still compiles all)
# Kotlin: kotlinc (kotlin-compiler-embeddable, as the build's plugin) compiles every .kt file with
# the Java sources of both roots for resolution; its errors are counted the same way.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/tree-errors
mkdir -p "$out/classes"
[ -d target/classes ] || { echo "tree-errors.sh: run 'mvn compile' first" >&2; exit 1; }
if [ ! -f "$out/cp.txt" ] || [ pom.xml -nt "$out/cp.txt" ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" >/dev/null
fi
kv=$(sed -n 's#.*<kotlin.version>\(.*\)</kotlin.version>.*#\1#p' pom.xml)
mkdir -p "$out/kc"
if [ ! -f "$out/kc/cp.txt" ] || [ pom.xml -nt "$out/kc/cp.txt" ]; then
  printf '%s\n' '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>' \
    '<groupId>local</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency>' \
    "<groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>$kv</version>" \
    '</dependency></dependencies></project>' > "$out/kc/pom.xml"
  mvn -B -q -f "$out/kc/pom.xml" dependency:build-classpath -Dmdep.outputFile="$PWD/$out/kc/cp.txt" >/dev/null
fi
rm -rf "$out/kc/classes"
# .kt files that README's "Left out of the build" names are not compiled; when the rest compiles,
# its classes go on javac's class path below (so Java files that use Kotlin classes resolve them)
sed -n '/^## Left out of the build/,/^## /p' README.md | grep -oE '^- `[^`]+\.kt`' | sed 's/^- `//; s/`$//' | sed 's#^#src/main/java/#' > "$out/kc/left-out.txt"
find src/main/java stubs -name '*.kt' 2>/dev/null | grep -vxF -f "$out/kc/left-out.txt" | sort > "$out/kc/files.txt"
java -Xmx6g -cp "$(cat "$out/kc/cp.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
  -jvm-target 17 -nowarn -cp "target/classes:$(cat "$out/cp.txt")" -d "$out/kc/classes" \
  -Xjava-source-roots=src/main/java$( [ -d stubs ] && echo ,stubs ) @"$out/kc/files.txt" > "$out/kotlinc.log" 2>&1 || true
grep -aoE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' "$out/kotlinc.log" | sed 's/:[0-9]*:[0-9]*: error$//' > "$out/errors.txt" || true
find src/main/java stubs -name '*.java' ! -name '*.2.java' 2>/dev/null | sort > "$out/files.txt"
rm -rf "$out/classes"; mkdir -p "$out/classes"
javac -J-Xmx6g -proc:none -nowarn -Xmaxerrs 1000000 -Xmaxwarns 0 -encoding UTF-8 --release 17 -implicit:none \
  -cp "target/classes:$out/kc/classes:$(cat "$out/cp.txt")" -d "$out/classes" @"$out/files.txt" > "$out/javac.log" 2>&1 || true
grep -aoE '^[^ :]+\.java:[0-9]+: error' "$out/javac.log" | sed 's/:[0-9]*: error$//' >> "$out/errors.txt" || true
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | sed 's#^#^#' )
  grep -E "$(echo "$pat" | paste -sd'|')" "$out/errors.txt" > "$out/errors.sel" || true
else
  cp "$out/errors.txt" "$out/errors.sel"
fi
sort "$out/errors.sel" | uniq -c | sort -rn
echo "total: $(wc -l < "$out/errors.sel") errors in $(sort -u "$out/errors.sel" | wc -l) files ($(wc -l < "$out/files.txt") Java and $(find src/main/java stubs -name '*.kt' 2>/dev/null | wc -l) Kotlin files compiled; logs: $out/javac.log, $out/kotlinc.log)"
