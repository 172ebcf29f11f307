#!/bin/sh
# Writes the R class of each AAR library from its R.txt into the generated sources (aapt makes only the
# app's R): library code reads its own ids and styleables through them. The numbers are the library's
# own (or, where R.txt gives 0, a number of package 0x7e, one for each name); its resources are not in
# the app's table, so a library's lookups of its own resources find none.
# Run from target/: sh aar-r.sh <folder of AARs> <generated sources folder>
base=2113929216
for a in "$1"/*.aar; do
  base=$((base + 65536))
  d=$(mktemp -d)
  unzip -qo "$a" R.txt AndroidManifest.xml -d "$d" 2>/dev/null
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    dir="$2/$(echo "$pkg" | tr . /)"
    mkdir -p "$dir"
    sort -s -k2,2 "$d/R.txt" | awk -v pkg="$pkg" -v base="$base" '
      BEGIN { print "package " pkg ";\npublic final class R {" }
      $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      $1 == "int" { print "    public static int " $3 " = " ($4 == "0x0" ? base + NR : $4) ";" }
      $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static int[] " $3 " = " v ";" }
      END { if (type != "") print "  }"; print "}" }' > "$dir/R.java"
  fi
  rm -rf "$d"
done
