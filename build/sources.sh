#!/bin/bash
# Copies the app's sources into BUILD_DIR/app-src, the one source root Kotlin and javac compile:
# src/main/java and the stand-ins in stubs/ (stubs/server is the backend stand-in: test sources).
set -euo pipefail
B=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd)
OUT=$T/app-src; rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$B/src/main/java" && tar -cf - .) | tar -xf - -C "$OUT"
if [ -d "$B/stubs" ]; then (cd "$B/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) -not -path './server/*' | tar -cf - -T -) | tar -xf - -C "$OUT"; fi
echo "sources: $(find "$OUT" -type f | wc -l) files to compile"
