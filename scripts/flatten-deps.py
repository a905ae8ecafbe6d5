#!/usr/bin/env python3
"""Print a flat, Gradle-like dependency list for Maven from a few Android roots.

Google's POMs often name an AAR dependency without <type>aar</type> (Maven then asks for a
.jar that does not exist), and Maven takes the nearest version where Gradle takes the highest.
This walks the POMs itself (fetching them with `mvn dependency:get`), takes the highest version
of every groupId:artifactId, reads each one's <packaging>, and prints <dependency> elements with
the right <type> and an exclusion of everything, to paste into a pom.xml.

usage: scripts/flatten-deps.py [--pin g:a:v ...] [--align group ...] g:a:v [g:a:v ...]
  --pin g:a:v     use exactly this version of g:a (e.g. to keep androidx.core:core at 1.6.0)
  --align group   give every artifact of the group the group's highest version (Gradle gets this
                  from module metadata); on by default for the groups in ALIGN
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO", os.path.expanduser("~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
SKIP_GROUPS = ("org.jetbrains.kotlin", "com.android.support")   # the project declares kotlin-stdlib itself
ALIGN = {"androidx.lifecycle", "androidx.activity", "androidx.fragment", "androidx.appcompat",
         "androidx.arch.core", "androidx.emoji2", "androidx.room", "androidx.work", "androidx.navigation"}


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.-]", v)]


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def read_pom(g, a, v):
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                        "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(path):
        sys.exit(f"no POM for {g}:{a}:{v}")
    root = ET.parse(path).getroot()
    packaging = root.findtext("m:packaging", "jar", NS)
    deps = []
    for d in root.findall("m:dependencies/m:dependency", NS):
        scope = d.findtext("m:scope", "compile", NS)
        if scope not in ("compile", "runtime") or d.findtext("m:optional", "false", NS) == "true":
            continue
        dg, da = d.findtext("m:groupId", "", NS), d.findtext("m:artifactId", "", NS)
        dv = d.findtext("m:version", "", NS).strip("[]()").split(",")[0]
        if dg in SKIP_GROUPS or not dv or "$" in dv:
            continue
        deps.append((dg, da, dv))
    return packaging, deps


def main(argv):
    pins, roots, align = {}, [], set(ALIGN)
    it = iter(argv)
    for arg in it:
        if arg == "--pin":
            g, a, v = next(it).split(":")
            pins[(g, a)] = v
        elif arg == "--align":
            align.add(next(it))
        else:
            g, a, v = arg.split(":")
            roots.append((g, a, v))
    best = {}
    for g, a, v in roots:
        best[(g, a)] = pins.get((g, a), v)
    cache = {}
    changed = True
    while changed:               # walk until no higher version shows up
        changed = False
        seen, todo = set(), list(best.items())
        while todo:
            (g, a), v = todo.pop()
            if (g, a) in seen:
                continue
            seen.add((g, a))
            if (g, a, v) not in cache:
                cache[(g, a, v)] = read_pom(g, a, v)
            for dg, da, dv in cache[(g, a, v)][1]:
                dv = pins.get((dg, da), dv)
                if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                    if (dg, da) in best:
                        changed = True
                    best[(dg, da)] = dv
                todo.append(((dg, da), best[(dg, da)]))
        best = {k: v for k, v in best.items() if k in seen}
        for group in align:
            top = max((v for (g, _), v in best.items() if g == group), key=vkey, default=None)
            for (g, a) in list(best):
                if g == group and (g, a) not in pins and best[(g, a)] != top:
                    best[(g, a)] = top
                    changed = True
    for (g, a), v in sorted(best.items()):
        packaging = cache[(g, a, v)][0]
        typ = "<type>aar</type>" if packaging == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main(sys.argv[1:])
