#!/bin/bash
# Copies the app's sources into BUILD_DIR/app-src, the one source root Kotlin and javac compile:
# src/main/java and the stand-ins in stubs/ (stubs/server is the backend stand-in: test sources),
# less the first-commit files still listed in build/excluded-sources.txt (paths under src/main/java).
set -euo pipefail
B=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd)
OUT=$T/app-src; rm -rf "$OUT"; mkdir -p "$OUT"
EXCL=$B/build/excluded-sources.txt
(cd "$B/src/main/java" && find . -type f | sed 's|^\./||' | { if [ -s "$EXCL" ]; then grep -vxF -f <(grep -v '^#' "$EXCL"); else cat; fi; } | tar -cf - -T -) | tar -xf - -C "$OUT"
if [ -d "$B/stubs" ]; then (cd "$B/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) -not -path './server/*' | tar -cf - -T -) | tar -xf - -C "$OUT"; fi
echo "sources: $(find "$OUT" -type f | wc -l) files to compile"
