#!/usr/bin/env python3
"""Writes the build's source list into pom.xml: all of src/main/java and stubs/, less the first-commit
files that stay out (build-support/excluded.txt, one path under src/main/java per line, '#' comments;
the README gives each one's reason). Folders holding an excluded file are listed file by file."""
import os, re, sys
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, "src/main/java")
excluded = set()
for line in open(os.path.join(base, "build-support/excluded.txt")):
    line = line.split("#")[0].strip()
    if line:
        excluded.add(line)

def entries(rel):
    path = os.path.join(src, rel)
    if not any(e == rel or e.startswith(rel + "/") for e in excluded) or os.path.isfile(path):
        return [] if rel in excluded else [rel]
    out = []
    for name in sorted(os.listdir(path)):
        out += entries(f"{rel}/{name}" if rel else name)
    return out

kotlin = [e for name in sorted(os.listdir(src)) for e in entries(name)]
ind = " " * 16
kt = "".join(f"{ind}<sourceDir>${{project.basedir}}/src/main/java/{e}</sourceDir>\n" for e in kotlin)
kt += f"{ind}<sourceDir>${{project.basedir}}/stubs</sourceDir>\n"
jx = "".join(f"{ind}<exclude>{e}</exclude>\n" for e in sorted(excluded) if e.endswith(".java"))
pom_path = os.path.join(base, "pom.xml")
pom = open(pom_path).read()
pom = re.sub(r"(<!-- the files in the build[^\n]*\n\s*<sourceDirs>\n).*?(\s*</sourceDirs>)", lambda m: m.group(1) + kt.rstrip("\n") + m.group(2), pom, count=1, flags=re.S)
pom = re.sub(r"(<id>java-compile</id>.*?<compileSourceRoots>\n).*?(\s*</compileSourceRoots>)",
             lambda m: m.group(1) + f"{ind}<r>${{project.basedir}}/src/main/java</r>\n{ind}<r>${{project.basedir}}/stubs</r>" + m.group(2), pom, count=1, flags=re.S)
if "<excludes>" in pom.split("<id>java-compile</id>")[1].split("</execution>")[0]:
    pom = re.sub(r"(<id>java-compile</id>.*?<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + jx.rstrip("\n") + m.group(2), pom, count=1, flags=re.S)
else:
    pom = re.sub(r"(<id>java-compile</id>.*?</compileSourceRoots>)", lambda m: m.group(1) + f"\n{' ' * 14}<excludes>\n{jx}{' ' * 14}</excludes>", pom, count=1, flags=re.S)
open(pom_path, "w").write(pom)
print(f"{len(kotlin)} Kotlin source entries, {len(excluded)} files left out")
