#!/usr/bin/env bash
# Unpacks each AAR in AAR_FILES_DIR into AARS_DIR/<name>/ (for aapt: res/, AndroidManifest.xml) and
# copies the classes of its classes.jar and libs/*.jar into CLASSES_DIR. Uses only the JDK's jar.
# Usage: unpack-aars.sh AAR_FILES_DIR AARS_DIR CLASSES_DIR
set -euo pipefail
src=$(cd "$1" && pwd) aars=$2 classes=$3
mkdir -p "$aars" "$classes"; aars=$(cd "$aars" && pwd); classes=$(cd "$classes" && pwd)
for f in "$src"/*.aar; do
  n=$(basename "$f" .aar)
  d="$aars/$n"
  [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$classes" && jar xf "$j")
  done
  [ -d "$d/res" ] && python3 "$(dirname "$0")/fix-aar-res.py" "$d/res"
  touch "$d/.done"
done
# keep META-INF/*.kotlin_module (Kotlin needs them to see top-level functions); drop signatures
rm -f "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
