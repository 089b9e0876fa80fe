<?xml version="1.0" encoding="UTF-8"?>
<!-- The help set the Help item opens (AL_HELPFILE): its home page, through the map. -->
<helpset version="2.0">
  <title>Help</title>
  <maps>
    <homeID>top</homeID>
    <mapref location="Map.jhm"/>
  </maps>
</helpset>
