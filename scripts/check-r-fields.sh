#!/usr/bin/env bash
# Lists the R fields that the code reads (a list of "R-class<TAB>type<TAB>name..." lines, default
# ../shared/gaps/r-fields.txt) and that the generated R classes (after `mvn compile`) still lack.
# Usage: scripts/check-r-fields.sh [LIST] [TYPE...]   (types default: layout id)
set -euo pipefail
list=${1:-../shared/gaps/r-fields.txt}; shift || true
types=${*:-layout id}
r_dir=target/generated-sources/r
missing=0
while IFS=$'\t' read -r cls type name _; do
  case "$cls" in \#*) continue ;; esac
  [[ " $types " == *" $type "* ]] || continue
  file=$r_dir/${cls//.//}.java
  if ! awk -v t="$type" -v n="$name" '
      $0 ~ "static final class " t " " { inside = 1; next }
      inside && /^    }/ { inside = 0 }
      inside && $0 ~ "int(\\[\\])? " n " = " { found = 1; exit }
      END { exit !found }' "$file" 2>/dev/null; then
    echo "missing: $cls.$type.$name"; missing=$((missing + 1))
  fi
done < "$list"
echo "$missing missing"
[ "$missing" -eq 0 ]
